/*
 * Shows the user's messages as a paged list on top of `BaseSwipeActivity`, with each reply feeding
 * `loadMessages`. Tapping an unread message marks it read on the server and in the row. The tap
 * also lowers the stored unread count by one and sets `needLoad` to false. The next reply passed
 * to `loadMessages` is then discarded and a fresh refresh is requested. Every tap opens the
 * message through `PushRouter`, and a successful result from request codes 0–4 closes this screen
 * with result code 28679.
 */
package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.message.MessageApi;
import com.ixvira.athena.helper.PushRouter;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.model.MessageListResponse;
import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.util.JsonUtils;

import java.util.List;
import android.text.TextUtils;
import android.widget.TextView;
import com.ixvira.athena.helper.FormatUtil;

public class MessageActivity extends BaseSwipeActivity implements
        AdapterView.OnItemClickListener {

    private BaseResponseListener responseListener;
    private BaseSwipeActivity.BaseRefreshAdapter<MessageModel> adapter;
    /**
     * When false, the next call to `loadMessages` ignores its data and calls `refresh()` instead.
     */
    private boolean needLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        enableBackNavigation();
        responseListener = new MessageLoadCallback(this);
        dividerHeightDp = 0;
        // The adapter is built before `initViews`, so `createAdapter` returns an adapter rather
        // than null whenever it is asked.
        buildAdapter();
        initViews();
        setupListeners();
        refresh();
        emptyButton.setVisibility(View.GONE);
        emptyTextView.setText(R.string.desc_no_message);
    }

    private void setupListeners() {
        listView.setOnItemClickListener(this);
    }

    private void buildAdapter() {
        adapter = new MessageAdapter(
                MessageActivity.this, application2, R.layout.item_list_message);
    }

    void loadMessages(String data) {
        if(!needLoad){
            needLoad = true;
            refresh();
         }else{
            FFResponse result = JsonUtils.fromJson(data, new MessageListResponseType(this));
            // An "error" status skips the update but still runs the empty-state and finish-loading
            // steps. `pageNumber == 1` tells the adapter whether this reply is the first page.
            if (result != null && !result.status.equals("error")) {
                List<MessageModel> messages = ((MessageListResponse) result.data).result;
                pageNumber = ((MessageListResponse) result.data).page;
                totalPages = ((MessageListResponse) result.data).totalPage;
                adapter.updateItems(messages, pageNumber == 1);
            }
            showEmptyState(adapter.getCount() > 0);
            finishLoading();
        }
    }

    @Override
    protected void fetchData() {
        MessageApi.fetchMessages(pageNumber, responseListener);
    }

    @Override
    protected BaseSwipeActivity.BaseRefreshAdapter<MessageModel> createAdapter() {
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageModel message = adapter.getItem(position);
        // Only unread messages (`readStatus` 0) change the count. For example, a stored count of 3
        // becomes 2, and a second tap on the same row leaves it at 2.
        if (message.readStatus == 0) {
            needLoad = false;
            MessageApi.markRead(message.id);
            message.readStatus = 1;
            adapter.notifyDataSetChanged();
            SessionPrefs.setMessageCount(application2,
                    SessionPrefs.getMessageCount(application2) - 1);
        }
        PushRouter.openMessage(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 to 4 with `RESULT_OK` all end this screen with 28679. Any other code or
        // result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    setResult(28679);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    public static class MessageHolder implements BaseSwipeActivity.ViewHolder<MessageModel> {
        public TextView titleView, contentView, timeView;
        final MessageActivity activity;

        public MessageHolder(MessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void initView(View v) {
            timeView = (TextView) v.findViewById(R.id.time_text);
            titleView = (TextView) v.findViewById(R.id.message_title_text);
            contentView = (TextView) v.findViewById(R.id.message_content_text);
        }

        @Override
        public void bindData(MessageModel model, int position) {
            // The title is hidden for message types 31 to 35 inclusive and shown for all others.
            if(model.getMsgType() >= 31 && model.getMsgType() <= 35){
                titleView.setVisibility(View.GONE);
            }else{
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(model.title);
            }
            // Unread messages get red content text and read ones dark gray. Both branches set a
            // colour because rows are reused.
            if (model.readStatus == 0) {
                contentView.setTextColor(activity.resources2.getColor(R.color.red));
            } else {
                contentView.setTextColor(activity.resources2.getColor(R.color.darkgraytext));
            }
            contentView.setText(model.msgContent);
            // The server's time string is used when it is present. Otherwise `createTime` is
            // formatted as "yyyy-MM-dd".
            if(TextUtils.isEmpty(model.getCreateTimeStr())){
                timeView.setText(FormatUtil.formatDate(model.getCreateTime(), "yyyy-MM-dd"));
            }else{
                timeView.setText(model.getCreateTimeStr());
            }        
        }
    }
}
