/*
 * Lists the user's appointments, filtered by status tabs. buildTabs inflates one radio button per
 * name in statusNames, records their ids in tabIds, and checks the tab from the check_id extra, or
 * the first tab if none is given. Tab switches go to DateTabCheckListener. fetchData asks
 * AppointListRequest for statusType and pageNumber, with results going to DateListCallback, and
 * onResume refreshes the list. scrollTabIntoView scrolls the horizontal TabScroll so that a tab
 * moves toward the screen centre, clamped at both ends. A row's comment button opens the topic
 * comment screen; on success the list refreshes and the mentor's comment page opens.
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
import com.ixvira.athena.widget.mentor.MentorCommentActivity;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.ToastUtils;

public class MineDateActivity extends BaseSwipeActivity implements View.OnClickListener {

    BaseSwipeActivity.BaseRefreshAdapter<AppointDetailData> adapter;
    BaseResponseListener callback;
    RadioGroup tabGroup;
    /**
     * The status value sent with every list request; it starts at 0.
     */
    int statusType = 0;
    int checkedTab = -1;
    boolean initialLoad = true;
    private TabScroll tabScroll;
    /**
     * Five names and five values in the same order; the number of names decides how many tabs are
     * built.
     */
    String[] statusNames = new String[]{"进行中", "未付款", "待评价", "已结束", "已取消"};
    int[] statusValues = new int[]{12, 0, 3, 4, 5};
    ImageView arrowView;
    boolean tabOverflow;
    int[] tabIds;
    private int mentorId;
    private AppointListRequest appointRequest;


    /**
     * middleX is the left edge a centred tab would have, and further is how far the tab sits from
     * it. For example, with a 1080 screen and a 200-wide tab, middleX is 440. If the tab is at
     * 700, further is 260, and with currentX 900 inside a 1500 group the scroll is 260. If the tab
     * is at 100 with currentX 150, further is -340, which would pass the start, so the scroll is
     * -150 instead.
     */
    void scrollTabIntoView(int id) {

        View view = findViewById(id);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int tabX = location[0];
        int middleX = (application2.getScreenWidth() - view.getWidth()) >> 1;
        if (tabX != middleX) {
            int tabsWidth = tabGroup.getWidth();
            int currentX = Float.valueOf(view.getX()).intValue();
            int further = tabX - middleX;

            if (further > 0) {
                if (currentX + further < tabsWidth) {
                    tabScroll.smoothScrollBy(further, 0);
                } else {
                    if (view.getWidth() + currentX < tabsWidth) {
                        int[] rootLocation = new int[2];
                        tabGroup.getLocationOnScreen(rootLocation);
                        // Near the right end, the scroll amount is computed from the group's
                        // screen position and its overflow beyond the screen width, rather than
                        // from further.
                        int distance = tabsWidth - application2.getScreenWidth();
                        int fixX = rootLocation[0] + distance;
                        tabScroll.smoothScrollBy(fixX, 0);
                    }
                }
            } else {
                if (currentX + further > 0) {
                    tabScroll.smoothScrollBy(further, 0);
                } else {
                    tabScroll.smoothScrollBy(-currentX, 0);
                }
            }
        }
    }

    private void initServices() {
        appointRequest = new AppointListRequest();
        callback = new DateListCallback(this , application2);
        emptyButton.setOnClickListener(this);
    }

    private void initTabViews() {
        arrowView = (ImageView) findViewById(R.id.arrow_image_view);
        tabScroll = (TabScroll) findViewById(R.id.status_tabs);
        tabScroll.setTabOnScrollListener(new DateScrollListener(this));
        listView.setOnItemClickListener(new DateItemClickListener(this));
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener(new DateTabCheckListener(this));
    }

    private void buildTabs() {
        int count = statusNames.length;
        // Each tab is (name length + 2) × charWidth wide; for example, a three-character name
        // gives 5 × charWidth.
        int charWidth = (int) getResources().getDimension(R.dimen.list_title_length);
        int tabWidth = 0;
        RadioButton button;
        tabIds = new int[count];
        for (int i = 0; i < count; i++) {
            // The button is inflated with no parent, so its layout params are set explicitly
            // below.
            button = (RadioButton) layoutInflater2.inflate(R.layout.appoint_apply_header, null);
            String name = statusNames[i];
            tabWidth = (name.length() + 2) * charWidth;
            button.setText(name);
            button.setTag(i);
            button.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            tabGroup.addView(button);
            int check = 0;
            // With no check_id extra, checkedTab is -1 and the first tab is checked.
            if (checkedTab > -1) {
                check = checkedTab;
            }
            int id = button.getId();
            // tabIds turns a tab index back into a view id, which tabGroup.check needs, as in
            // onActivityResult.
            tabIds[i] = id;
            if (i == check) {
                tabGroup.check(id);
            }
        }

        // When the tabs are wider than the screen, the arrow is shown as a hint that more tabs can
        // be scrolled into view.
        if (tabGroup.getWidth() > application2.getScreenWidth()) {
            tabOverflow = true;
            arrowView.setVisibility(View.VISIBLE);
        } else {
            tabOverflow = false;
            arrowView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void fetchData() {

        // The empty view is hidden before each request, so a previous empty state does not stay on
        // screen while loading.
        emptyView.setVisibility(View.GONE);
        appointRequest.getAppointList(statusType, pageNumber, callback);
    }

    @Override
    protected BaseSwipeActivity.BaseRefreshAdapter createAdapter() {
        if (adapter == null) {
            adapter = new DateAdapter(this, application2, R.layout.mine_appoint_item);

        }
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // For request 12295, the "pay" extra chooses a tab to switch to; -1 leaves the
                // current tab unchanged.
                if (requestCode == 12295) {
                    int tab = data.getIntExtra("pay" , -1);
                    if (tab > -1) {
                        tabGroup.check(tabIds[tab]);
                    }
                }
                break;
            // After a successful comment, the list reloads and the mentor's comment page opens,
            // using the mentorId saved when the comment button was clicked.
            case UserConstant.ACTIVITY_RES_COMMENT_SUCCESS:
                ToastUtils.showLong(this, "评论成功");
                refresh();
                Intent intent = new Intent(this, MentorCommentActivity.class);
                intent.putExtra("mentor_id", mentorId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_btn_lead:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_topic_action:
                // The row's appointment is stored as a tag under the button's own id; a missing
                // tag is ignored.
                AppointDetailData data = (AppointDetailData) v.getTag(R.id.btn_topic_action);
                if (data != null) {

                    TopicDetailData topic = new TopicDetailData();
                    topic.setApmtId(data.getId());
                    topic.setTitle(data.getTopicTitle());
                    topic.setMentorName(data.getMentorName());
                    // Saved here because the mentor id is needed later, in onActivityResult, after
                    // the comment screen returns.
                    mentorId = data.mentorId;
                    Intent intent = IntentFactory.topicComment(topic, this);
                    startActivityForResult(intent ,UserConstant.ACTIVITY_REQ_COMMENT);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_date);
        enableBackNavigation();
        showFooter = false;
        initViews();
        pageRefer = "mine_date";
        Intent intent = getIntent();
        // Read before buildTabs, which uses checkedTab to choose the initial tab.
        checkedTab = intent.getIntExtra("check_id", -1);
        initTabViews();
        initServices();
        // Runs after initTabViews has attached the check listener, so the initial tabGroup.check
        // in buildTabs reaches DateTabCheckListener.
        buildTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume.
        refresh();
    }


}
