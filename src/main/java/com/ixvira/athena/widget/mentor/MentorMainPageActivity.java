/*
 * Shows one mentor's profile page: the header picture or avatar, profile details, the mentor's
 * topics, the latest student review and a favorite toggle in the menu. onCreate reads "mentor_id",
 * builds the views and the response listeners in that order, then starts the mentor request behind
 * a loading dialog. The listeners are built with this activity, and its package-visible methods
 * such as refreshViews, loadMentorComments, updateFavoriteMenu and dismissLoading are left for
 * them to call. Clicks lead to booking from the topic list, a topic's detail page, all reviews, or
 * the login screen. A successful login records which action asked for it and reloads the mentor.
 */
package com.ixvira.athena.widget.mentor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.api.CommentService;
import com.ixvira.athena.api.MentorService;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.EvaluateData;
import com.ixvira.athena.model.MentorData;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.athena.widget.mentor.helper.TopicItemHolder;
import com.ixvira.athena.widget.mine.LoginActivity;
import com.ixvira.athena.widget.mine.MineDateActivity;
import com.ixvira.seiya.service.BaseResponseListener;

import java.util.List;

/**
 * 导师主页面
 */
public class MentorMainPageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Its height is set from the screen width in bindMentorInfo, and its title is the mentor's
     * name.
     */
    private CollapsingToolbarLayout toolbarLayout;
    private AppBarLayout appBarLayout;

    // favorite menu items
    MenuItem favoriteMenuItem;
    /**
     * Both menu items are null until onCreateOptionsMenu runs, so updateFavoriteMenu must not be
     * called before then.
     */
    MenuItem unfavoriteMenuItem;

    View headerView;
    View evaluationView;
    LinearLayout topicContainer;
    // mentor information holder
    MentorDetailHolder mentorDetailHolder;
    // favorite mentor or not
    boolean favorited;
    // 欲购买的话题
    TopicDetailData selectedTopic;
    // 导师的点评
    EvaluateData evaluation;
    // 头图地址
    String headerImageUrl;
    // 头图标题
    String headerText;
    // 预约按钮
    View buyButton;

    // login request
    public final int requestLogin = 0x8009;
    /**
     * These are final fields with constant initializers, so they are compile-time constants, which
     * lets onActivityResult use them as switch case labels.
     */
    public final int requestLoginForTopic = 0x800A;
    public final int requestLoginForBuy = 0x800B;
    // loading
    PreloadDialog loadingDialog;
    // callbacks
    BaseResponseListener loadCallback;
    BaseResponseListener commentCallback;
    private BaseResponseListener favoriteCallback;
    // api service
    private CommentService commentApi;
    // mentor data
    MentorData mentor;
    // mentor id
    int mentorId;
    // page bitmap
    Bitmap pageBitmap;

    /**
     * bindTopics reads its size with no null check, so it must be assigned before refreshViews
     * runs.
     */
    List<TopicDetailData> topics;

    // header layout: 0 with avatar, 1 with main picture
    int layoutMode = 0;
    // request code of the last successful login
    int pendingRequest = -1;
    // app bar collapsed
    boolean collapsed;

    // collapsed: light bar under the black back icon; expanded: dark bar under the white one
    final void updateToolbarStyle() {
        applyToolbarTheme(!collapsed);
    }

    final void openTopicDetail(TopicDetailData topic) {
        // This uses request code 12295, the same code as the buy button's topic list, so both
        // results reach the same branch of onActivityResult.
        startActivityForResult(IntentFactory.topicDetail(topic.getId(), this), 12295);
    }

    /**
     * This reads mentorId, so it must run after onCreate has read the id from the intent.
     */
    private void initViews() {
        loadingDialog = new PreloadDialog(this);

        toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbarLayout.setCollapsedTitleTextColor(resources2.getColor(R.color.white));

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new MentorAppBarListener(this));

        headerView = findViewById(R.id.topic_header);
        evaluationView = findViewById(R.id.mentor_evaluate);
        topicContainer = (LinearLayout) findViewById(R.id.mentor_topics);

        // The click on this view reaches onClick's hold_all_comment case.
        findViewById(R.id.hold_all_comment).setOnClickListener(this);

        buyButton = findViewById(R.id.mentor_buy_button);

        if (application2.INVALID_ID == mentorId) {
            buyButton.setVisibility(View.GONE);
        } else {
            buyButton.setOnClickListener(this);
        }

    }

    /**
     * 设置收藏状态标志
     */
    final void updateFavoriteMenu() {
        // Exactly one of the two items is visible at a time: the unfavorite item when favorited is
        // false, and the favorite item when it is true.
        unfavoriteMenuItem.setVisible(!favorited);
        favoriteMenuItem.setVisible(favorited);
    }

    private void initCallbacks() {
        commentApi = new CommentService();
        loadCallback = new MentorMainCallback(this, application2);
        commentCallback = new EvaluateCallback(this, application2);
        favoriteCallback = new MentorLikeListener(this);
    }

    /**
     * bindTopics appends rows to topicContainer without clearing it, and bindMentorInfo inflates
     * ViewStubs, which can only be inflated once.
     */
    final void refreshViews() {
        bindMentorInfo();
        bindTopics();

        // The header section is shown only when there is header text; its image is optional, and
        // bindHeader sets it only for a non-null URL.
        if (TextUtils.isEmpty(headerText)) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            bindHeader();
        }

        if (evaluation != null) {
            evaluationView.setVisibility(View.VISIBLE);
            bindEvaluation();
        } else {
            evaluationView.setVisibility(View.GONE);
        }
    }

    /**
     * The only caller, refreshViews, runs this only when evaluation is non-null.
     */
    private void bindEvaluation() {
        // holder
        MentorInfoHolder h = new MentorInfoHolder(this);
        h.nameView = (TextView) findViewById(R.id.mentor_comment_name);
        h.timeView = (TextView) findViewById(R.id.mentor_comment_time);
        h.topicView = (TextView) findViewById(R.id.mentor_comment_topic);
        h.commentView = (TextView) findViewById(R.id.mentor_comment_content);
        h.avatarView = (SimpleDraweeView) findViewById(R.id.big_avator);

        // init views
        h.nameView.setText(evaluation.getUserName());
        h.timeView.setText(FormatUtil.formatDate(evaluation.commentTime, "yyyy-MM-dd"));
        h.topicView.setText("参加的话题：" + evaluation.getTopicTitle());
        h.commentView.setText(evaluation.getComment());

        // set avatar
        if (null != evaluation.getAvatar()) {
            h.avatarView.setImageURI(Uri.parse(evaluation.getAvatar()));
        } else {
            h.avatarView.setImageURI(Uri.parse(""));
        }
    }

    private void bindHeader() {
        // holder
        MentorAvatarHolder h = new MentorAvatarHolder(this);
        h.imageView = (SimpleDraweeView) findViewById(R.id.mentor_header);
        h.textView = (TextView) findViewById(R.id.mentor_header_txt);

        // init views
        if (null != headerImageUrl) {
            // Fresco's aspect ratio is width over height, so a 1080-pixel-wide view is drawn 600
            // pixels tall.
            h.imageView.setAspectRatio(1.8f);
            h.imageView.setImageURI(Uri.parse(headerImageUrl));
        }
        h.textView.setText(headerText);
    }

    /**
     * Each row is tagged with its topic so that onClick's default branch can get the topic back
     * from the clicked view.
     */
    private void bindTopics() {
        TopicItemHolder holder;
        TopicDetailData topic;
        View view;
        int l = topics.size();
        for (int i = 0; i < l; i++) {
            topic = topics.get(i);
            // Inflating with a null parent drops the root layout's params, so addView gives each
            // row the container's default LinearLayout params.
            view = layoutInflater2.inflate(R.layout.widget_topic_list_item, null);
            holder = new TopicItemHolder();
            // init views
            holder.bindViews(view);
            // bind this item to data
            view.setTag(R.id.constraint_id_item, topic);
            view.setOnClickListener(this);
            // init data
            holder.bindData(topic, application2);
            // append to container
            topicContainer.addView(view);
        }
    }

    private void bindMentorInfo() {
        final int screenWidth = application2.getScreenWidth();

        // 如果有没头图的情况
        String imgUrl = "";
        // Mode 0 inflates the avatar stub and sizes the toolbar, and mode 1 inflates the
        // main-picture stub. Any other value inflates neither and leaves imgUrl empty, so no image
        // is set.
        switch (layoutMode) {
            case 0:
                ((ViewStub) findViewById(R.id.bgImg_viewStub)).inflate();
                LinearLayout.LayoutParams collapsingBarLp = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
                // The integer division happens before the 0.5 is added, so the result is
                // truncated: 1000 * 5 / 9 gives 555, plus 0.5 gives 555.5, and intValue gives 555.
                collapsingBarLp.height = Double.valueOf(screenWidth * 5 / 9 + 0.5).intValue();
                toolbarLayout.setLayoutParams(collapsingBarLp);
                imgUrl = mentor.getAvator();
                break;
            case 1:
                ((ViewStub) findViewById(R.id.maxImg_viewStub)).inflate();
                imgUrl = mentor.getMainPic();
                break;
        }

        // holder
        mentorDetailHolder = new MentorDetailHolder(this);
        mentorDetailHolder.avatarView = (SimpleDraweeView) findViewById(R.id.mentor_avator);
        mentorDetailHolder.titleView = (TextView) findViewById(R.id.guide_temp);
        mentorDetailHolder.descView = (TextView) findViewById(R.id.guide_desc);/* content */
        mentorDetailHolder.apmtCountView = (TextView) findViewById(R.id.guide_conversation_times);
        mentorDetailHolder.followerView = (TextView) findViewById(R.id.guide_bolling_cnt);
        mentorDetailHolder.workExpView = (TextView) findViewById(R.id.guide_work_experience);

        // In picture mode the image view gets the same 1.8 width-to-height ratio as the header
        // image.
        if (layoutMode == 1) {
            mentorDetailHolder.avatarView.setAspectRatio(1.8f);
        }
        // With an empty URL the view keeps whatever image it already has.
        if (!TextUtils.isEmpty(imgUrl)) {
            mentorDetailHolder.avatarView.setImageURI(Uri.parse(imgUrl));
        }

        // '【name】'
        toolbarLayout.setTitle(mentor.getName());
        // '职位'
        mentorDetailHolder.titleView.setText(mentor.getTitle());
        // '介绍'
        mentorDetailHolder.descView.setText(mentor.getDscpt());
        // '对话数'
        mentorDetailHolder.apmtCountView.setText(mentor.getApmtCount() + "人");
        // '关注数'
        mentorDetailHolder.followerView.setText(mentor.getFollower() + "人");
        // '工作经验'
        if (TextUtils.isEmpty(mentor.getWorkExp())) {
            // 工作经验label隐藏
            findViewById(R.id.workExpLabel).setVisibility(View.GONE);
            // 替换成空串
            mentorDetailHolder.workExpView.setText("");
        } else {
            // 显示到控件
            mentorDetailHolder.workExpView.setText("工作经验：" + mentor.getWorkExp());
        }
    }

    /**
     * 隐藏loading dialog
     */
    final void dismissLoading() {
        // The null check covers calls made before initViews has created the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载导师
     */
    private void loadMentor() {
        // The dialog is not dismissed here; dismissLoading does that.
        loadingDialog.show();
        MentorService.instance.getMentor(mentorId, loadCallback);
    }

    /**
     * Unlike loadMentor, this shows no loading dialog.
     */
    final void loadMentorComments() {
        commentApi.getComments(mentorId, commentCallback);
    }

    /**
     * 加入/取消收藏
     */
    final void toggleFavorite() {
        loadingDialog.show();
        // The direction of the request comes from mentor.like, while the menu follows the separate
        // favorited flag.
        if (mentor.like) {
            MentorService.instance.removeFavorite(mentorId, favoriteCallback);
        } else {
            MentorService.instance.addFavorite(mentorId, favoriteCallback);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The check stops a second finish from recycling an already recycled bitmap.
        if (pageBitmap != null && !pageBitmap.isRecycled()) {
            pageBitmap.recycle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestLoginForBuy:
            case requestLoginForTopic:
            case requestLogin:
                // login for favorite is ignored without a valid mentor
                if (requestCode == requestLogin && mentorId == application2.INVALID_ID) {
                    break;
                }
                // only handle success
                if (Activity.RESULT_OK == resultCode) {
                    // For example, a login started from the buy button leaves pendingRequest at
                    // 0x800B. The mentor is then reloaded.
                    pendingRequest = requestCode;
                    loadMentor();
                }
                break;
            case 12295:
                if (Activity.RESULT_OK == resultCode) {
                    Intent dateIntent = new Intent(this, MineDateActivity.class);
                    // If the "pay" extra is missing, id is -1 and no date page is opened.
                    int id = data.getIntExtra("pay", -1);
                    if (id > -1) {
                        dateIntent.putExtra("check_id", id);
                        startActivity(dateIntent);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Topic rows share no view id, so they fall to the default branch. The tag check there
        // skips any other view that has no topic tag.
        switch (v.getId()) {
            case R.id.mentor_buy_button: // 预约导师
                if (application2.isLoggedIn()) {
                    // Without a login, the buy request goes through LoginActivity under
                    // requestLoginForBuy and is recorded in onActivityResult.
                    startActivityForResult(IntentFactory.topicList(topics, this), 12295);
                } else {
                    openActivityForResult(LoginActivity.class, requestLoginForBuy);
                }
                break;
            case R.id.hold_all_comment: // 查看所有评论
                startActivity(IntentFactory.mentorComment(mentor.getId(), this));
                break;
            default: // 话题列表项（由于没有共同的id, 所以采取tag的方式）
                if (v.getTag(R.id.constraint_id_item) != null) {

                    // The topic is kept in selectedTopic so that it is still there after the login
                    // round trip.
                    selectedTopic = (TopicDetailData) v.getTag(R.id.constraint_id_item);
                    if (application2.isLoggedIn()) {
                        openTopicDetail(selectedTopic);
                    } else {
                        openActivityForResult(LoginActivity.class, requestLoginForTopic);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mentor);
        pageRefer = "mentor_main";

        enableBackNavigation();

        Intent intent = getIntent();
        mentorId = intent.getIntExtra("mentor_id", application2.INVALID_ID);
        // Ids below zero finish at once. The return keeps the view and request setup from running
        // on a finishing activity.
        if (mentorId >= 0) {
            mentor = new MentorData();
            mentor.setId(mentorId);
        } else {
            finish();
            return;
        }

        initViews();
        initCallbacks();
        loadMentor();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mentor, menu);
        favoriteMenuItem = menu.findItem(R.id.action_favorite);
        unfavoriteMenuItem = menu.findItem(R.id.action_unfavorite);
        // With an invalid mentor id both favorite items are hidden; otherwise the favorited flag
        // decides which one shows.
        if (mentorId == application2.INVALID_ID) {
            // 隐藏favorite相关菜单
            favoriteMenuItem.setVisible(false);
            unfavoriteMenuItem.setVisible(false);

        } else {
            updateFavoriteMenu();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        int id = item.getItemId();

        // Both favorite items lead to the same toggle, which picks its direction from mentor.like
        // and not from which item was tapped.
        if (id == R.id.action_favorite || id == R.id.action_unfavorite) {
            // 点击收藏按钮
            if (!application2.isLoggedIn()) {
                openActivityForResult(LoginActivity.class, requestLogin);
            } else {
                toggleFavorite();
            }
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This repeats the id check from onCreate on every resume.
        if (mentorId < 0) {
            finish();
        }
    }
}
