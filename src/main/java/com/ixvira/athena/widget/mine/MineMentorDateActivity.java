/*
 * Lists the mentor's appointments in a pull-to-refresh list, filtered by a row of radio tabs.
 * onCreate binds the base views, wires the tab and list listeners, creates the load callback, and
 * only then builds the tabs. This order lets checking the first tab reach the already-set
 * checked-change listener. fetchData asks for the page at pageNumber for the current
 * selectedStatus and hands the result to loadCallback. The list reloads on every resume and after
 * a child screen returns the call-success result code. AppointmentHolder binds each row and styles
 * it by the appointment state.
 */
package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.api.AppointListRequest;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.views.TabScroll;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.ToastUtils;
import android.widget.TextView;
import com.ixvira.athena.helper.FormatUtil;
import java.util.Date;

public class MineMentorDateActivity extends BaseSwipeActivity implements View.OnClickListener {
    RadioGroup tabGroup;
    private TabScroll tabScroll;
    ImageView moreTabsArrow;
    boolean hasOverflow;
    BaseResponseListener loadCallback;
    /**
     * This value is passed to requestList as the status filter. It starts at 0 until a listener
     * changes it.
     */
    int selectedStatus = 0;
    int lastSelected = -1;
    BaseSwipeActivity.BaseRefreshAdapter<AppointDetailData> adapter;
    /**
     * tabTitles and tabStatuses are parallel arrays. The tab at index i, stored as the button tag,
     * corresponds to tabStatuses[i].
     */
    String[] tabTitles = {"全部", "待确认", "已确认", "已结束", "已取消"};
    int[] tabStatuses = {-1, 1, 2, 34, 5};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_mentor_date_activity);
        enableBackNavigation();
        pageRefer = "mine_date";
        // Set before initViews, so the base class sees it when building the list.
        showFooter = false;
        initViews();
        bindTabViews();
        initLoadCallback();
        buildTabButtons();
        // The empty state shows only its text, with no action button.
        emptyButton.setVisibility(View.GONE);
    }

    private void initLoadCallback() {
        loadCallback = new MentorDateCallback(this, application2);
    }

    private void bindTabViews() {
        moreTabsArrow = (ImageView) findViewById(R.id.header_moreTabs);
        tabScroll = (TabScroll) findViewById(R.id.scroll_headers);
        tabScroll.setTabOnScrollListener(new MineMentorDateScrollListener(this));
        listView.setOnItemClickListener(new MineMentorDateItemClickListener(this));
        tabGroup = (RadioGroup) findViewById(R.id.radio_group);
        tabGroup.setOnCheckedChangeListener(new MineMentorDateCheckListener(this));
    }

    /**
     * Runs after bindTabViews, so tabGroup and moreTabsArrow are bound and the group's
     * checked-change listener is in place.
     */
    private void buildTabButtons() {
        int count = tabTitles.length;
        // getDimension returns pixels as a float, and the cast truncates it to a whole pixel width
        // per character.
        int charWidth = (int) getResources().getDimension(R.dimen.mine_apmt_tab_item_width);
        for (int index = 0; index < count; index++) {
            // Inflated with no parent, so the layout params are set by hand below.
            RadioButton button = (RadioButton) layoutInflater2.inflate(R.layout.class_radio_item, null);
            String title = tabTitles[index];
            // Each tab is two characters wider than its title. For example, "全部" has 2 characters
            // and gets 4 × charWidth, and "待确认" has 3 and gets 5 × charWidth.
            int buttonWidth = (title.length() + 2) * charWidth;
            button.setText(title);
            button.setTag(index);
            button.setLayoutParams(new ViewGroup.LayoutParams(buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            tabGroup.addView(button);
            if (index == 0) {
                // RadioGroup.check notifies the checked-change listener set in bindTabViews, so
                // the first tab starts selected through the same path as a tap.
                tabGroup.check(button.getId());
            }
        }
        // The "more tabs" arrow is shown only when the tab group is wider than the screen width
        // reported by application2.
        if (tabGroup.getWidth() > application2.getScreenWidth()) {
            hasOverflow = true;
            moreTabsArrow.setVisibility(View.VISIBLE);
        } else {
            hasOverflow = false;
            moreTabsArrow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, including the first one after onCreate, so onCreate
        // does not load data itself.
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch tests resultCode, not requestCode, so a call-success result from any launched
        // screen shows the toast and reloads.
        switch (resultCode) {
            case UserConstant.ACTIVITY_RES_CALL_SUCCESS:
                ToastUtils.showLong(this, "有一个预约完成了");
                refresh();
                break;
        }
    }

    @Override
    protected void fetchData() {
        // The empty view is hidden before each request, so a stale empty state does not show while
        // a page loads.
        emptyView.setVisibility(View.GONE);
        new AppointListRequest().requestList(selectedStatus, pageNumber, loadCallback);
    }

    @Override
    protected BaseSwipeActivity.BaseRefreshAdapter createAdapter() {
        // The adapter is created once and the same instance is returned on later calls.
        if (adapter == null) {
            adapter = new MineMentorDateAdapter(this,
                    application2, R.layout.mentor_apply_item);
        }
        return adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mentor_apm_comment:
                // The row's appointment is stored on the view under the key mentor_apm_comment. If
                // nothing is stored there, the tap is ignored.
                AppointDetailData data = (AppointDetailData) v.getTag(R.id.mentor_apm_comment);
                if (data != null) {
                    // Builds a minimal topic record (appointment id, title, mentor name) for the
                    // comment screen, launched with ACTIVITY_REQ_COMMENT.
                    TopicDetailData comm = new TopicDetailData();
                    comm.setApmtId(data.getId());
                    comm.setTitle(data.getTopicTitle());
                    comm.setMentorName(data.getMentorName());
                    startActivityForResult(IntentFactory.topicComment(comm, this), UserConstant.ACTIVITY_REQ_COMMENT);
                }
                break;
        }
    }

    public class AppointmentHolder implements BaseSwipeActivity.ViewHolder<AppointDetailData> {
        public TextView nameView;

        public TextView traineeTypeView;
        public TextView topicView;
        public TextView timeView;
        public View statusBackground;
        public ImageView leftBadge;
        public ImageView rightBadge;
        public TextView timeLabel;
        public ImageView stateIcon;
        final MineMentorDateActivity activity = MineMentorDateActivity.this;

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

            timeView.setText(FormatUtil.formatDate(new Date(data.getApmtTime()), "yyyy-MM-dd HH:mm"));
            if (data.getTraineeType() == 1) {
                this.traineeTypeView.setText(R.string.trainee_type_worker);
            } else {
                this.traineeTypeView.setText(R.string.trainee_type_stu);
            }
            // Both badges are reset to the default drawables on every bind, so a row last bound to
            // a cancelled item does not keep its white badges.
            rightBadge.setBackgroundResource(R.drawable.item_mine_apmt_bgleft);
            leftBadge.setBackgroundResource(R.drawable.item_mine_apmt_bgright);
            // The case values match the filter values in tabStatuses. Any other state leaves the
            // background, state icon and time label as the previous binding set them.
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
                // Only the ended (34) and cancelled (5) states show the state icon, with a comment
                // icon or a cancel icon respectively.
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
}
