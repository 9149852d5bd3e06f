/*
 * Screen for choosing reading tags. onCreate builds the views, the tag service and its two
 * callbacks; onResume loads the tags each time the screen returns; and the submit button sends the
 * chosen ids as one comma-joined string. initViews and initRequests must both run before loadTags,
 * which needs the dialog and the service, and onResume running after onCreate ensures this. tags
 * and selectedTags are package-visible so helper objects given this activity can read and change
 * them.
 */
package com.ixvira.athena.widget.read;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.ReadTagData;
import com.ixvira.athena.request.TagService;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadChooseActivity extends BaseActivity implements View.OnClickListener {
    GridView             gridView;
    PreloadDialog        loadingDialog;

    private TagService       tagService;
    private BaseResponseListener        loadTagsCallback;
    private BaseResponseListener        saveTagsCallback;
    List<ReadTagData>    tags;
    /**
     * selectedTags starts empty, so a submit before any tap is refused with a toast.
     */
    List<ReadTagData>    selectedTags = new ArrayList<>();

    ChooseListAdapter chooseAdapter;

    /**
     * Background drawables indexed directly by grid position: positions 0 to 8 have one, so the
     * tag list must not exceed nine entries.
     */
    int[]                backgrounds  = {R.drawable.pb_read_choose_bg_0, R.drawable.pb_read_choose_bg_1, R.drawable.pb_read_choose_bg_2,
                                              R.drawable.pb_read_choose_bg_3, R.drawable.pb_read_choose_bg_4, R.drawable.pb_read_choose_bg_5,
                                              R.drawable.pb_read_choose_bg_6, R.drawable.pb_read_choose_bg_7,
                                              R.drawable.pb_read_choose_bg_8};

    private void initViews() {
        loadingDialog = new PreloadDialog(this);
        gridView = (GridView) findViewById(R.id.read_choose_grid_view);
        findViewById(R.id.read_choose_submit_button).setOnClickListener(this);
    }

    private void loadTags() {
        loadingDialog.show();
        tagService.loadTags(loadTagsCallback);
    }

    private void initRequests() {
        tagService = new TagService();
        // Both callbacks are created once and reused for every load and save.
        loadTagsCallback = new ReadChooseTagsCallback(this, application2);
        saveTagsCallback = new ReadChooseSaveCallback(this, application2);
    }

    /**
     * Returns null, not an empty string, when nothing is selected, which onClick uses to block
     * submission; for example, selected ids 3, 7 and 12 give "3,7,12".
     */
    final String getSelectedIds() {
        String ids = null;
        if(!MapUtils.isEmpty(selectedTags)) {
            StringBuffer buffer = new StringBuffer();
            for(int i = 0; i < selectedTags.size(); i++) {
                // A comma goes before every id but the first, so there is no trailing separator.
                if(i != 0) buffer.append(",");
                buffer.append(selectedTags.get(i).getId());
            }
            ids = buffer.toString();
        }
        return ids;
    }

    /**
     * The adapter keeps the list reference it is given, so tags must hold the loaded list before
     * this runs.
     */
    final void setupList() {
        chooseAdapter = new ChooseListAdapter(this, this, tags);
        gridView.setAdapter(chooseAdapter);
        gridView.setOnItemClickListener(new ReadChooseItemClickListener(this));
    }

    final void dismissLoading() {
        // Checks both null and showing state, so it can be called after any reply without knowing
        // whether the dialog is up.
        if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_choose_submit_button:
                String tagIds = getSelectedIds();
                if(tagIds == null) {
                    ToastUtils.showShort(application2, "请至少选择一个标签");
                    return;
                }
                // The dialog opens only after the empty check passes, so a refused submit never
                // leaves it showing.
                loadingDialog.show();
                tagService.saveTags(application2.userId, tagIds, saveTagsCallback);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pb_activity_read_choose);
        enableBackNavigation();
        pageRefer = "read_choose";
        initViews();
        initRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the tags each time the screen comes back to the front.
        loadTags();
    }

    /**
     * A static nested class, so it reaches the activity only through its explicit fields;
     * setupList passes the same activity as both the activity and hostActivity arguments.
     */
    public static class ChooseListAdapter extends BaseAdapter {
        List<ReadTagData> tags;
        private Activity hostActivity = null;
        final ReadChooseActivity chooseActivity;

        public ChooseListAdapter(final ReadChooseActivity activity,final Activity hostActivity,
                                List mTags) {
            super();
            chooseActivity = activity;
            this.hostActivity = hostActivity;
            tags = mTags;
        }

        @Override
        public int getCount() {
            return tags == null ? 0 : tags.size();
        }

        @Override
        public Object getItem(int position) {
            return tags != null && tags.size() > position ? tags.get(position) : -1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReadChooseViewHolder holder;
            if(convertView == null) {
                holder = new ReadChooseViewHolder(chooseActivity);
                convertView = LayoutInflater.from(hostActivity).inflate(R.layout.pb_item_read_choose, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.item_read_choose_title_view);
                holder.iconView = (ImageView) convertView.findViewById(R.id.item_read_choose_icon_image_view);
                holder.checkView = (ImageView) convertView.findViewById(R.id.item_read_choose_check_view);
                convertView.setTag(holder);
            } else
                holder = (ReadChooseViewHolder) convertView.getTag();

            final ReadTagData item = (ReadTagData) getItem(position);
            holder.titleView.setText(item.getName());
            // The background is picked by position, so a tag's color depends on where it sits in
            // the list, not on the tag itself.
            holder.iconView.setBackgroundResource(this.chooseActivity.backgrounds[position]);
            // Visibility is set in both branches, so a reused row never keeps the previous tag's
            // check mark.
            if (item.isChoosed()) {
                holder.checkView.setVisibility(View.VISIBLE);
            }else {
                holder.checkView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
