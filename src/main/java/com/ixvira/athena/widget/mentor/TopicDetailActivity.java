/*
 * Shows one topic's details and lets the viewer go on to book it. onCreate finds the views and
 * builds the detail callback, then loadTopic reads the topic id from the intent and requests the
 * detail. A tap on the action area branches on the topic's user state: go to the buy page, require
 * a comment first, or refuse while an earlier booking is still open. Results that come back
 * through onActivityResult either update the shown state or continue to payment.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.TopicRequest;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.PriceFormat;
import com.ixvira.seiya.util.ToastUtils;

@SuppressWarnings("NullableProblems")
public class TopicDetailActivity extends BaseActivity implements View.OnClickListener {

    TextView titleView;
    TextView mentorNameView;
    TextView mentorTitleView;
    TextView priceView;
    TextView durationView;
    TextView tipsView;
    TextView descriptionView;

    PreloadDialog loadingDialog;

    View actionView;

    TextView stateView;

    /**
     * Comes from the "topic_id" extra, and is -1 when the extra is missing, which loadTopic treats
     * as invalid.
     */
    int topicId;
    TopicDetailData topicData;

    BaseResponseListener detailCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_details);
        enableBackNavigation();
        pageRefer = "topic_detail";

        findViews();
        initCallback();

        loadTopic();
    }

    /**
     * Fills the views from a loaded topic. The action area stays visible only when the current
     * user is not the topic's mentor. Its label follows the user state, and unknown states are
     * labelled like state 0.
     */
    final void bindTopic(TopicDetailData topic) {
        titleView.setText(topic.getTitle());
        mentorNameView.setText(topic.getMentorName());
        mentorTitleView.setText(topic.getMentorTitle());
        // PriceFormat.formatCents formats the raw price before it is substituted into the
        // whole-hour price template from resources.
        String priceTemplate = getResources().getString(R.string.text_mentor_price_whole_hour);
        priceView.setText(String.format(priceTemplate,
                PriceFormat.formatCents(topic.getPrice())));
        durationView.setText(FormatUtil.formatMinutes(topic.getCallDuration()));
        String tips = topic.getTips();
        // An empty or null tips string falls back to a fixed label, so the view always gets text.
        if (TextUtils.isEmpty(tips)) {
            tipsView.setText("导师确认");
        } else {
            tipsView.setText(tips);
        }
        descriptionView.setText(topic.getDscpt());
        // A mentor viewing their own topic gets no booking action, because the whole action area
        // is hidden.
        if (application2.userId != topic.getMentorId()) {
            switch (topic.getTopicUserState()) {
                case 0:
                    stateView.setText("立即预约");
                    break;
                case 1:
                    stateView.setText("这个话题完成过，请评价");
                    break;
                case 2:
                    stateView.setText("该话题的预约还没完成");
                    break;
                default:
                    stateView.setText("立即预约");
                    break;
            }
        } else {
            actionView.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        // The loading dialog is created here, so findViews must run before loadTopic shows it.
        loadingDialog = new PreloadDialog(this);

        actionView = findViewById(R.id.layout_action);
        actionView.setOnClickListener(this);
        stateView = (TextView) findViewById(R.id.topic_state);

        titleView = (TextView) findViewById(R.id.text_title);
        mentorNameView = (TextView) findViewById(R.id.text_name);
        mentorTitleView = (TextView) findViewById(R.id.text_position);
        priceView = (TextView) findViewById(R.id.text_price);
        durationView = (TextView) findViewById(R.id.text_duration);
        tipsView = (TextView) findViewById(R.id.text_tips);
        descriptionView = (TextView) findViewById(R.id.text_description);

        findViewById(R.id.layout_action).setOnClickListener(this);
    }

    private void initCallback() {
        // Uses application2 as the callback's context. loadTopic passes this callback with its
        // detail request.
        detailCallback = new TopicDetailCallback2(this,application2);
    }


    /**
     * Can be called at any point, because it does nothing when the dialog is null or not showing.
     */
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void loadTopic() {
        topicId = getIntent().getIntExtra("topic_id", -1);
        // Any negative id, including the -1 default for a missing extra, closes the screen with a
        // toast instead of sending a request.
        if (topicId < 0) {
            ToastUtils.showLong(this, "话题不存在");
            finish();
        } else {
            // The dialog stays up until the detail callback dismisses it.
            loadingDialog.show();
            new TopicRequest().getTopicDetail(topicId, detailCallback);
        }
    }

    private void goToPay() {
        Intent intent = IntentFactory.topicBuy(topicData, this);
        // FLAG_ACTIVITY_FORWARD_RESULT makes the buy page answer whatever result this activity's
        // caller is waiting for. finish then removes this screen from the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code alone, so requestCode is not checked.
        switch (resultCode) {
            // Result code 28674 sets the topic to state 2 locally and relabels the action without
            // reloading the topic.
            case 28674:
                topicData.setTopicUserState(2);
                stateView.setText("该话题的预约还没完成");
                break;
            // After a successful comment, booking continues straight to the buy page.
            case UserConstant.ACTIVITY_RES_COMMENT_SUCCESS:
                ToastUtils.showLong(this, "评论成功，请预约");
                goToPay();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_action:
                // Reads topicData, so a tap requires the topic detail to be present.
                switch (topicData.getTopicUserState()) {
                    case 0:
                        goToPay();
                        break;
                    // State 1 must comment first. A result code of ACTIVITY_RES_COMMENT_SUCCESS
                    // from the comment page then continues to payment in onActivityResult.
                    case 1:
                        ToastUtils.showLong(this, "请先评论");
                        startActivityForResult(IntentFactory.topicComment(topicData, this),
                                UserConstant.ACTIVITY_REQ_COMMENT);
                        break;
                    case 2:
                        ToastUtils.showLong(this, "请完成之前的预约再进行下次预约");
                        break;
                    // Unknown states go to payment like state 0, matching the label bindTopic
                    // gives them.
                    default:
                        goToPay();
                        break;
                }
                break;
        }
    }
}
