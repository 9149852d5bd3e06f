package com.ixvira.athena.widget.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.athena.widget.BaseSwipeActivity;

import java.util.Date;

/**
 * Binds one appointment row. The row's look depends on its state code.
 */
public class MineMentorDateActivity$AppointmentHolder implements BaseSwipeActivity.ViewHolder<AppointDetailData> {
    public TextView nameView;

    public TextView traineeTypeView;
    public TextView topicView;
    public TextView timeView;
    public View statusBackground;
    public ImageView leftBadge;
    public ImageView rightBadge;
    public TextView timeLabel;
    public ImageView stateIcon;
    final MineMentorDateActivity activity;

    public MineMentorDateActivity$AppointmentHolder(MineMentorDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initView(View view) {
        nameView = (TextView) view.findViewById(R.id.mentorname);
        topicView = (TextView) view.findViewById(R.id.apm_topic_title);
        statusBackground = view.findViewById(R.id.apm_status_background);
        leftBadge = (ImageView) view.findViewById(R.id.apm_left_badge);
        rightBadge = (ImageView) view.findViewById(R.id.apm_right_badge);
        timeLabel = (TextView) view.findViewById(R.id.apmttime);
        timeView = (TextView) view.findViewById(R.id.apmt_time);
        stateIcon = (ImageView) view.findViewById(R.id.apm_state_icon);
        traineeTypeView = (TextView) view.findViewById(R.id.apm_trainee_type);
    }

    @Override
    public void bindData(AppointDetailData data, int position) {
        int status = data.getState();
        nameView.setText(data.getUserRealName());
        topicView.setText(data.getTopicTitle());

        String timeStr = FormatUtil.formatDate(new Date(data.getApmtTime()), "yyyy-MM-dd HH:mm");
        timeView.setText(timeStr);
        // 1 means first job. Every other value shows student.
        if (data.getTraineeType() == 1) {
            this.traineeTypeView.setText(R.string.trainee_type_worker);
        } else {
            this.traineeTypeView.setText(R.string.trainee_type_stu);
        }
        // Reset on every bind because rows are recycled. Only state 5 swaps in the white badges,
        // and without this reset a reused row would keep them.
        rightBadge.setBackgroundResource(R.drawable.item_mine_apmt_bgleft);
        leftBadge.setBackgroundResource(R.drawable.item_mine_apmt_bgright);
        // Only states 1, 2, 34 and 5 are handled. Any other state leaves the background, icon and
        // label from the row's previous use.
        switch (status) {
            case 1:
                statusBackground.setBackgroundResource(R.drawable.item_mine_apmt_state_reserved);
                stateIcon.setVisibility(View.GONE);
                timeLabel.setText("预约时间：");
                break;
            case 2:
                statusBackground.setBackgroundResource(R.drawable.item_mine_apmt_state_pend);
                stateIcon.setVisibility(View.GONE);
                timeLabel.setText("咨询时间：");
                break;
            // 34 is the ended state, matching the 34 in the date tab statuses.
            case 34:
                statusBackground.setBackgroundResource(R.drawable.item_mine_apmt_state_finished);
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setBackgroundResource(R.drawable.mine_comment);
                timeLabel.setText("咨询时间：");
                break;
            case 5:
                statusBackground.setBackgroundResource(R.drawable.item_mine_apmt_state_cancled);
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setBackgroundResource(R.drawable.week_list_item_status_cancel);
                timeLabel.setText("预约时间：");
                rightBadge.setBackgroundResource(R.drawable.item_mine_apmt_bgleftwhite);
                leftBadge.setBackgroundResource(R.drawable.item_mine_apmt_bgrightwhite);
                break;
        }
    }
}
