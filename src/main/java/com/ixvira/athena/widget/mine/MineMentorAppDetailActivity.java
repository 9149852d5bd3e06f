/*
 * Shows one mentor appointment, chosen by the integer extra "topic_apmtId", and lets the mentor
 * start the coaching call from it. onCreate binds the views, then builds the request object and
 * callbacks, then calls loadDetail, which shows the loading dialog and asks AppointListRequest for
 * the record through detailCallback. fillDetail copies appointDetail into the views, so that field
 * must be set before it runs. The call button leads to startCoaching, which sends the call request
 * through callRequestCallback. The two dialog methods disable the call button and show a custom
 * layout whose buttons are wired to small listener objects that hold this activity.
 */
package com.ixvira.athena.widget.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.AppointListRequest;
import com.ixvira.athena.api.mentor.MentorService;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;

import java.util.Date;

public class MineMentorAppDetailActivity extends BaseActivity implements View.OnClickListener {
    PreloadDialog loadingDialog;
    TextView mUserRealName;
    TextView mTraineeType;
    TextView mAboutMe;
    TextView mCareAbout;
    TextView mTopicTitle;
    TextView mApmtTime;
    TextView mTimeHint;
    ImageView mSex;
    Button mCallButton;
    Button mTimeHintBnt;
    AppointListRequest appointmentApi;
    /**
     * Loaded appointment record. fillDetail and onClick both dereference it without a null check.
     */
    AppointDetailData appointDetail;
    BaseResponseListener detailCallback;
    BaseResponseListener callRequestCallback;
    int apmtId;
    /**
     * fillDetail uses this handler to post a delayed task once a pre-show time is present.
     */
    Handler handler = new MentorAppDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentor_app_detail_activity);
        enableBackNavigation();
        pageRefer = "mentor_appointment_detail";
        // A missing extra yields the default -1, so any negative id closes the screen before any
        // view or callback is set up.
        apmtId = getIntent().getIntExtra("topic_apmtId", -1);
        if (apmtId < 0) {
            this.finish();
        } else {
            // Order matters: loadDetail uses loadingDialog from bindViews and appointmentApi and
            // detailCallback from initCallbacks.
            bindViews();
            initCallbacks();
            loadDetail();
        }
    }

    private void loadDetail() {
        // The dialog is shown before the request starts, and dismissLoading hides it only if it is
        // still showing.
        loadingDialog.show();
        appointmentApi.getAppointDetail(apmtId, detailCallback);
    }

    private void initCallbacks() {
        appointmentApi = new AppointListRequest();
        detailCallback = new MentorAppDetailCallback(this, application2);
        callRequestCallback = new CallRequestCallback(this, application2);
    }

    final void showCancelDialog() {
        // The button is disabled first, so it cannot be tapped again while the dialog is up.
        mCallButton.setEnabled(false);
        AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        // The content view is replaced after show(), so the button lookups below search
        // coach_state_dialog rather than the builder's default layout.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setOnCancelListener(new DetailCancelListener(this));
        dlg.getWindow().setContentView(R.layout.coach_state_dialog);
        dlg.getWindow().findViewById(R.id.coach_preshow_confim).setOnClickListener(new CallClickListener(this));
        dlg.getWindow().findViewById(R.id.coach_preshow_cancel).setOnClickListener(new RetryClickListener(this));
    }

    final void showConfirmDialog() {
        // Same pattern as showCancelDialog, but with the coach_no_permit_dialog layout and
        // different listeners on the same two button ids.
        mCallButton.setEnabled(false);
        AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setOnCancelListener(new CallDialogCancelListener(this));
        dlg.getWindow().setContentView(R.layout.coach_no_permit_dialog);
        dlg.getWindow().findViewById(R.id.coach_preshow_cancel).setOnClickListener(new DetailCloseListener(this));
        dlg.getWindow().findViewById(R.id.coach_preshow_confim).setOnClickListener(new CallButtonClickListener(this));
    }

    private void bindViews() {
        loadingDialog = new PreloadDialog(this);
        mUserRealName = (TextView) findViewById(R.id.user_name);
        mTraineeType = (TextView) findViewById(R.id.mentor_trainee_type);
        mAboutMe = (TextView) findViewById(R.id.aboutMe);
        mCareAbout = (TextView) findViewById(R.id.careAbout);
        mTopicTitle = (TextView) findViewById(R.id.topicTitle);
        mApmtTime = (TextView) findViewById(R.id.apmtTime);
        mTimeHint = (TextView) this.findViewById(R.id.preshow_time_hint);
        mSex = (ImageView) findViewById(R.id.user_sex);
        mCallButton = (Button) this.findViewById(R.id.call_btn);
        mCallButton.setOnClickListener(this);
        mTimeHintBnt = (Button) this.findViewById(R.id.preshow_time_bnt);
    }

    final void fillDetail() {
        mUserRealName.setText(appointDetail.getUserRealName());
        // Only traineeType 1 gets the first label; every other value, 0 included, falls to the
        // student label.
        if (appointDetail.getTraineeType() == 1) {
            mTraineeType.setText("初入职场");
        } else {
            mTraineeType.setText("学生");
        }
        mAboutMe.setText(appointDetail.getAboutMe());
        mCareAbout.setText(appointDetail.getCareAbout());
        mTopicTitle.setText(appointDetail.getTopicTitle());
        // The value goes to Date(long), which counts milliseconds since the epoch, and is then
        // formatted to minute precision.
        mApmtTime.setText(FormatUtil.formatDate(new Date(appointDetail.getApmtTime()), "yyyy-MM-dd HH:mm"));
        // The time hint and the call button are shown and hidden together. Re-enabling here undoes
        // the disable done by the dialog methods.
        if (appointDetail.isShowCallButton()) {
            mTimeHint.setVisibility(View.VISIBLE);
            mCallButton.setVisibility(View.VISIBLE);
            mCallButton.setText("开始进行辅导");
            mCallButton.setEnabled(true);
        } else {
            mCallButton.setVisibility(View.GONE);
            mTimeHint.setVisibility(View.GONE);
        }
        // A non-empty pre-show time appears as a disabled button that shows only text. An empty or
        // null value hides it.
        if (!TextUtils.isEmpty(appointDetail.getPreShowTime())) {
            mTimeHintBnt.setVisibility(View.VISIBLE);
            mTimeHintBnt.setText(appointDetail.getPreShowTime());
            mTimeHintBnt.setEnabled(false);
        } else {
            mTimeHintBnt.setVisibility(View.GONE);
        }
        // Only sex 0 gets the women icon; any other value gets the man icon.
        if (appointDetail.getSex() == 0) {
            mSex.setBackgroundResource(R.drawable.user_sex_women);
        } else {
            mSex.setBackgroundResource(R.drawable.user_sex_man);
        }
        if (!TextUtils.isEmpty(appointDetail.getPreShowTime())) {
            // Fires 60000 ms (one minute) later while a pre-show time exists. Each fillDetail call
            // posts one more task.
            handler.postDelayed(new DetailDelayedRunnable(this), 60000);
        }
    }

    final void startCoaching() {
        MentorService.requestCall(apmtId, callRequestCallback);
    }

    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_btn:
                // The flag is checked again, so a tap only starts the call when the loaded detail
                // allows it.
                if (appointDetail.isShowCallButton()) {
                    startCoaching();
                }
                break;
        }
    }
}
