package com.ixvira.athena.widget.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.api.ApplyLogService;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.model.ApplyMentorStat;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.widget.BaseFragment;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.athena.widget.man.ManageActivity;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * Profile tab of MainActivity. Every clickable entry goes through onClick, and screens opened for
 * a result decide which tab is shown when they return.
 */
public class MineFragment extends BaseFragment<MainActivity> implements View.OnClickListener {

    ApplyMentorStat applyMentorStat;
    PreloadDialog mentorStatDialog;
    private TextView userNameText;
    private TextView messageCount;
    private SimpleDraweeView userAvatar;
    private TextView trainType;
    private ApplyLogService requestApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        pageTag = "mine_fragment";
        requestApi = new ApplyLogService();
        return view;
    }

    @Override
    public void loadData() {
        // Views are looked up here, not in onCreateView, so these fields stay null until loadData
        // runs. showLoggedOutState and onHiddenChanged null-check them for that reason.
        userNameText = (TextView) getViewById(R.id.userName);
        messageCount = (TextView) getViewById(R.id.unreadNum);
        userAvatar = (SimpleDraweeView) getViewById(R.id.user_avatar);
        trainType = (TextView) getViewById(R.id.trainType);
        mentorStatDialog = new PreloadDialog(activity, false);
        // Created before refreshUserInfo, because checkMentorStatus passes this callback to the
        // stat request.
        mentorStatCallback = new MentorStatCallback(this, application);
        bindClickListeners();
        refreshUserInfo();
    }

    private void bindClickListeners() {
        getViewById(R.id.tabfirst).setOnClickListener(this);
        getViewById(R.id.tabsecond).setOnClickListener(this);
        getViewById(R.id.tabThz).setOnClickListener(this);
        getViewById(R.id.tabfourth).setOnClickListener(this);
        getViewById(R.id.tabMe).setOnClickListener(this);
        getViewById(R.id.tabFive).setOnClickListener(this);
        getViewById(R.id.usrInfoLayer).setOnClickListener(this);
        getViewById(R.id.mine_mentor).setOnClickListener(this);
        getViewById(R.id.tipmMmy).setOnClickListener(this);
        getViewById(R.id.tipCommetMy).setOnClickListener(this);
        getViewById(R.id.tipProveMy).setOnClickListener(this);
        getViewById(R.id.tipRp).setOnClickListener(this);
        userNameText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request codes are the ones passed in onClick
        if (requestCode == UserConstant.ACTIVITY_REQ_MINE_MSG) {
            refreshUserInfo();
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The liked-mentor (32770) and date (32772) screens send the user to tab 0, but
                // only when they return RESULT_OK.
                case UserConstant.ACT_REQ_MINE_LIKE_MENTOR:
                case UserConstant.ACT_REQ_MINE_APPOINTMENT:
                    activity.switchToTab(0);
                    break;

                case UserConstant.ACT_REQ_MINE_ARTICLE:
                    activity.selectReadTab();
                    break;
                // 32775 is shared by the post, comment and prove screens.
                case 32775:
                    activity.selectCommunityTab();
                    break;
            }
        }

    }

    private void refreshUserInfo() {
        // While needsInitialLoad is set, the logged-out state is shown even if user data exists.
        if (needsInitialLoad) {
            showLoggedOutState();
        } else {
            refreshUnreadCount();
            if (application.userData == null) {
                showLoggedOutState();
            } else {
                resetPlaceholder();
                checkMentorStatus();
                userNameText.setText(application.userData.nick);
                if (application.userData.getAvatar() != null) {
                    userAvatar.setImageURI(Uri.parse(application.userData.getAvatar()));
                } else {
                    // A user without an avatar gets the same image as the logged-out state.
                    userAvatar.setImageURI(Uri.parse(""));
                }
                int traineeType = application.userData.traineeType;
                // A negative traineeType hides the label. 0 shows student and any positive value
                // shows first job.
                if (traineeType < 0) {
                    trainType.setVisibility(View.GONE);
                } else {
                    trainType.setVisibility(View.VISIBLE);
                    trainType.setText(traineeType == 0 ? R.string.trainee_type_stu : R.string.trainee_type_worker);
                }
            }
        }
    }

    private void resetPlaceholder() {
    }

    private void refreshUnreadCount() {
        int count = SessionPrefs.getMessageCount(application);
        if (count > 0) {
            messageCount.setText(String.valueOf(count));
            messageCount.setVisibility(View.VISIBLE);
        } else {
            messageCount.setVisibility(View.GONE);
        }
    }

    private void showLoggedOutState() {
        // Only userNameText is checked; trainType and userAvatar are assumed to be bound at the
        // same time in loadData.
        if (userNameText != null) {
            trainType.setVisibility(View.GONE);
            userNameText.setText("登录／注册");
            userAvatar.setImageURI(Uri.parse(""));
        }
        if (messageCount != null) {
            messageCount.setVisibility(View.GONE);
        }
        updateMentorEntry();
    }

    BaseResponseListener mentorStatCallback;

    private void checkMentorStatus() {
        // Non-mentors trigger a server stat request behind the loading dialog. Mentors update the
        // entry directly.
        if (!application.userData.mentor) {
            mentorStatDialog.show();
            requestApi.requestMentorStat(mentorStatCallback);
        } else {
            updateMentorEntry();
        }
    }

    final void updateMentorEntry() {
        ImageView iconView = (ImageView) getViewById(R.id.mine_directory_icon);
        TextView labelView = (TextView) getViewById(R.id.delete_pic_layout);
        // The management entry needs both a login and the mentor flag; every other case shows the
        // recruitment entry.
        if (application.isLoggedIn() && application.userData.mentor) {
            iconView.setImageResource(R.drawable.mine_master_mgmt);
            labelView.setText("管理");
        } else {
            iconView.setImageResource(R.drawable.mine_apply_mentor);
            labelView.setText("招募");
        }
    }

    @Override
    public void onClick(View v) {
        int actionId = v.getId();
        // When no user is logged in, every entry except tabMe opens the login screen instead of
        // its target.
        if (!isLoggedIn() && actionId != R.id.tabMe) {
            openActivity(LoginActivity.class);
            return;
        }
        switch (actionId) {
            case R.id.usrInfoLayer:
                openActivity(UserInfoActivity.class);
                break;
            case R.id.mine_mentor:
                Bundle bundle = new Bundle();
                // applyMentorStat is passed as it is and may be null if it has not been set yet.
                bundle.putSerializable("apply_stat", applyMentorStat);
                Intent intent = new Intent(activity, ManageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tabThz:
                openActivityForResult(LikeMentorActivity.class, UserConstant.ACT_REQ_MINE_LIKE_MENTOR);
                break;
            case R.id.tabsecond:
                openActivityForResult(TopicOrderListActivity.class,
                        UserConstant.ACT_REQ_MINE_ARTICLE);
                break;
            case R.id.tabMe:
                openActivityForResult(MessageActivity.class, UserConstant.ACTIVITY_REQ_MINE_MSG);
                break;
            case R.id.tipmMmy:
                openActivityForResult(MinePostActivity.class, 32775);
                break;
            case R.id.tipCommetMy:
                openActivityForResult(MineCommentActivity.class, 32775);
                break;
            case R.id.tipProveMy:
                openActivityForResult(MineProveActivity.class, 32775);
                break;
            case R.id.tipRp:
                openActivity(RedPacketActivity.class);
                break;
            case R.id.tabFive:
                openActivityForResult(MineDateActivity.class,
                        UserConstant.ACT_REQ_MINE_APPOINTMENT);
                break;
            case R.id.tabfourth:
                openActivity(AccountActivity.class);
                break;
            case R.id.tabfirst:
                openActivity(CouponActivity.class);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (messageCount != null) {
            refreshUnreadCount();
        }
    }
}
