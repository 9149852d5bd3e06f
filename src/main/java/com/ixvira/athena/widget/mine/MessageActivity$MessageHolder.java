package com.ixvira.athena.widget.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.widget.BaseSwipeActivity;

public class MessageActivity$MessageHolder implements BaseSwipeActivity.ViewHolder<MessageModel> {
    public TextView titleView, contentView, timeView;
    final MessageActivity activity;

    public MessageActivity$MessageHolder(MessageActivity activity) {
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
        // Message types 31 to 35 inclusive show no title row.
        if(model.getMsgType() >= 31 && model.getMsgType() <= 35){
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(model.title);
        }
        // Unread messages are drawn in red. Both branches set the color because holders are
        // reused.
        if (model.readStatus == 0) {
            contentView.setTextColor(activity.resources2.getColor(R.color.red));
        } else {
            contentView.setTextColor(activity.resources2.getColor(R.color.darkgraytext));
        }
        contentView.setText(model.msgContent);
        // A server-formatted time string takes priority. Otherwise createTime is formatted as a
        // date with no time part.
        if(TextUtils.isEmpty(model.getCreateTimeStr())){
            timeView.setText(FormatUtil.formatDate(model.getCreateTime(), "yyyy-MM-dd"));
        }else{
            timeView.setText(model.getCreateTimeStr());
        }        
    }
}
