/*
 * Binds one appointment row on the user's appointment list. initView looks up every child view
 * once by id. bindData fills the mentor name, topic title and formatted time, then sets the card
 * background, badge, action bar, footer and labels by appointment state. Rows in one state get an
 * action button tagged with their data, with clicks routed to the activity. initView must run
 * before bindData, because bindData uses the fields it sets.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.athena.widget.BaseSwipeActivity;

import java.util.Date;

/**
 * Date holder implementation
 */
class DateViewHolder implements BaseSwipeActivity.ViewHolder<AppointDetailData> {

    public TextView mentorName;
    public TextView topicTitle;
    public View card; // topic cell card
    public View actionBar; // topic action bar
    public TextView statusText; // topic status string
    public TextView timeText; // topic time string
    public ImageView leftIcon; // topic left icon(time icon)
    public ImageView statusIcon; // topic status icon
    public TextView timeLabel; // topic time label (time label)
    public View footer; // topic cell footer
    public TextView chatText; // mentor chat string
    public ImageView badge; // topic badge
    public Button actionButton; // topic action button

    /**
     * The activity is passed to setOnClickListener, so it must implement View.OnClickListener.
     */
    final MineDateActivity activity;

    DateViewHolder(MineDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initView(View view) {
        // The casts assume the view types in the row layout. An id missing from the layout leaves
        // its field null.
        mentorName = (TextView) view.findViewById(R.id.tv_topic_mentor_name);
        topicTitle = (TextView) view.findViewById(R.id.tv_topic_title);
        card = view.findViewById(R.id.ll_topic_card);
        actionBar = view.findViewById(R.id.rl_topic_action);
        footer = view.findViewById(R.id.rl_wechat_ask);
        statusText = (TextView) view.findViewById(R.id.tv_topic_status);
        timeText = (TextView) view.findViewById(R.id.tv_topic_time);
        chatText = (TextView) view.findViewById(R.id.tv_topic_wechat_ask);
        badge = (ImageView) view.findViewById(R.id.iv_topic_badge);
        actionButton = (Button) view.findViewById(R.id.btn_topic_action);
        leftIcon = (ImageView) view.findViewById(R.id.iv_topic_left_icon);
        statusIcon = (ImageView) view.findViewById(R.id.iv_topic_status_icon);
        timeLabel = (TextView) view.findViewById(R.id.tv_topic_time_label);
    }

    @Override
    public void bindData(AppointDetailData data, int position) {
        int state = data.getState();
        mentorName.setText(data.getMentorName());
        topicTitle.setText(data.getTopicTitle());
        // getApmtTime is taken as epoch milliseconds for java.util.Date and shown as
        // year-month-day, then hours and minutes.
        timeText.setText(FormatUtil.formatDate(new Date(data.getApmtTime()), "yyyy-MM-dd HH:mm"));
        // Both icons are reset to their defaults on every bind. Only state 5 replaces them, so a
        // recycled row never carries state 5 icons into another state.
        statusIcon.setBackgroundResource(R.mipmap.default_status_icon);
        leftIcon.setBackgroundResource(R.mipmap.default_time_left_icon);
        // States other than 0, 3, 4, 5 and 12 match no case. They leave the card, badge, bars,
        // status text and label as the row's previous bind set them.
        switch (state) {
            case 0:
                card.setBackgroundResource(R.drawable.bk_appoint_status_pre);
                badge.setVisibility(View.GONE);
                actionBar.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                // States 0, 5 and 12 use this appointment-time label. States 3 and 4 use the
                // consultation-time label.
                timeLabel.setText("预约时间：");
                break;
            case 3:
                card.setBackgroundResource(R.drawable.bk_appoint_status_finish);
                actionBar.setVisibility(View.VISIBLE);
                footer.setVisibility(View.VISIBLE);
                badge.setVisibility(View.GONE);
                // The footer text inserts the mentor name through %s.
                chatText.setText(String.format("与导师%s沟通", data.getMentorName()));
                // Stores this row's data on the button, keyed by the button's own id, so one
                // listener object serves every row.
                actionButton.setTag(R.id.btn_topic_action, data);
                actionButton.setOnClickListener(activity);
                // Only states 3 and 4 write statusText. The other states leave whatever text it
                // held.
                statusText.setText("咨询完成");
                timeLabel.setText("咨询时间：");
                break;
            case 4:
                // Shows the action bar like state 3 but hides the footer, and sets the badge
                // image. No click listener is attached here.
                card.setBackgroundResource(R.drawable.bk_appoint_status_done);
                badge.setVisibility(View.VISIBLE);
                badge.setBackgroundResource(R.mipmap.iv_mine_status_cancel);
                actionBar.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);
                statusText.setText("咨询完成");
                timeLabel.setText("咨询时间：");
                break;
            case 5:
                card.setBackgroundResource(R.drawable.bk_appoint_status_fail);
                actionBar.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                badge.setVisibility(View.VISIBLE);
                badge.setBackgroundResource(R.mipmap.iv_mine_status_finish);
                timeLabel.setText("预约时间：");
                // Only this state swaps the status and left icons away from the defaults set
                // above.
                statusIcon.setBackgroundResource(R.mipmap.default_time_status_icon);
                leftIcon.setBackgroundResource(R.mipmap.default_time_left_icon_push);
                break;
            case 12:
                card.setBackgroundResource(R.drawable.bk_appoint_status_wait);
                actionBar.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                badge.setVisibility(View.GONE);
                timeLabel.setText("预约时间：");
                break;
        }
    }
}
