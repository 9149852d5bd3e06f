/*
 * Lists the posts of one chosen module. onCreate reads the module from the extras, titles the
 * screen with it, adds an optional picture header, then wires a RefreshSwiperList with a
 * CommunitySubAdapter and starts loading. onActivityResult keeps the adapter in step with what the
 * post, detail and row screens return, turning list positions into adapter positions by
 * subtracting the header count.
 */
package com.ixvira.athena.widget.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.model.CommunityFragmentItemData;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.athena.model.CommunityPageItemData;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * The guide's chosen module (arg_filter): its posts under the guide picture (extra ""), with a
 * button to write a post.
 */
public class CommunityGuideListActivity extends BaseActivity {
    CommunityFragmentItemData filter;
    RefreshSwiperList refreshList;
    ListView listView;
    BaseResponseListener request;
    CommunitySubAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_guide_list);
        // This extra must be present: its name is read on the next line.
        filter = (CommunityFragmentItemData) extras2.getSerializable("arg_filter");
        ((TextView) findViewById(R.id.guide_list_title)).setText(filter.getName());
        View.OnClickListener clickListener = new CommunityGuideListClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(clickListener);
        findViewById(R.id.btn_back).setOnClickListener(clickListener);

        listView = (ListView) findViewById(R.id.community_list);
        String guidePic = extras2.getString("");
        // With no picture the list gets no header, so getHeaderViewsCount() in onActivityResult is
        // 0 and positions need no shift.
        if (!TextUtils.isEmpty(guidePic)) {
            // Inflated against the list for its layout params but not attached; addHeaderView
            // attaches it.
            View header = layoutInflater2.inflate(R.layout.community_page_header, listView, false);
            SimpleDraweeView headerImage = (SimpleDraweeView) header.findViewById(R.id.comm_header);
            // Width is four times height, e.g. a 1080 px wide header is 270 px tall.
            headerImage.setAspectRatio(4);
            headerImage.setImageURI(Uri.parse(guidePic));
            // The false makes the header unselectable, so taps on it are not handled as row
            // clicks.
            listView.addHeaderView(header, null, false);
        }
        request = new CommunityGuideListCallback(this, this);
        refreshList = new RefreshSwiperList(this, (SwipeRefreshLayout) findViewById(R.id.swipe_container), listView);
        adapter = new CommunitySubAdapter(this, application2);
        refreshList.setAdapter(adapter);
        refreshList.setmRefreshListener(new CommunityGuideListListener(this));
        refreshList.refreshList();
    }

    /**
     * 0xf01: a new post, reload. 0xf02: the detail changed (comm_data) or deleted the post; its
     * key_pos counts the header. 36865: a row was deleted, or is to be reported.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 << 15 is 32768; the returned extras are forwarded unchanged as the report screen's
        // launch extras.
        if (requestCode == 36865 && resultCode == 1 << 15) {
            Intent intent = new Intent(application2, CommunityDoubtActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        } else if (requestCode == 36865 && resultCode == RESULT_OK) {
            adapter.removeItem(data.getIntExtra("key_pos", -1));
        } else if (requestCode == 0xf02 && resultCode == CommunityDetailActivity.resultCodeDeleted) {
            // Example: with the picture header a returned key_pos of 3 is adapter item 2.
            adapter.removeItem(data.getIntExtra("key_pos", -1) - listView.getHeaderViewsCount());
        } else if (requestCode == 0xf02 && resultCode == RESULT_OK) {
            CommunityPageItemData item = (CommunityPageItemData) adapter.getItem(data.getIntExtra("key_pos", -1) - listView.getHeaderViewsCount());
            item.setPost((CommunityItemData) data.getSerializableExtra("comm_data"));
        } else if (requestCode == 0xf01 && resultCode == RESULT_OK) {
            // A new post triggers a full reload rather than an insert into the adapter.
            refreshList.refreshList();
        }
        // Runs after every result, including ones no branch matched.
        adapter.notifyDataSetChanged();
    }
}
