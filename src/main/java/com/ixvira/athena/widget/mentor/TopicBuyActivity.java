/*
 * Collects the booking form for one topic on three ViewPager pages: the question, a
 * self-introduction, and then name, phone and time. The topic comes from the intent, either as
 * serialized data or as an id to fetch. A topic whose user state is 3 is marked as already booked,
 * and its existing booking is loaded into the form. Submitting first checks the form, then creates
 * a booking through orderIdListener or updates the existing one through apmtIdListener.
 * openPayPage hands off to the pay screen and closes this form.
 */
package com.ixvira.athena.widget.mentor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.AppointListRequest;
import com.ixvira.athena.api.TopicRequest;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.DateFormatUtils;
import com.ixvira.seiya.util.PriceFormat;
import com.ixvira.seiya.util.ToastUtils;

import java.util.Date;

/**
 * 完善信息 - 购买话题
 */
public class TopicBuyActivity extends BaseActivity implements View.OnClickListener{

    // topic data
    TopicDetailData topicData;
    /**
     * topicId is -1 when the intent has no "topic_id".
     */
    int topicId;
    // service callbacks
    BaseResponseListener apmtIdListener;
    BaseResponseListener orderIdListener;
    // loading
    PreloadDialog loadingDialog;

    private AppointListRequest appointRequest;

    /**
     * This holds the booking time string that is sent to the server. It is set from a loaded
     * booking or from the date picker's result.
     */
    String apmtTime;

    // form views
    ViewPager viewPager;
    // page views
    View page1View;
    View page2View;
    View page3View;
    // indicators
    LinearLayout indicatorLayout;
    /**
     * This must match the three pages given to the adapter and the number of children in
     * indicator_layout.
     */
    final int pageCount = 3;
    // text views
    TextView topicTitleView;
    TextView mentorNameView;
    TextView mentorTitleView;
    TextView priceView;
    TextView durationView;
    TextView counterView;
    // edit text views
    EditText nameEdit;
    EditText phoneEdit;
    EditText introEdit;
    EditText questionEdit;
    EditText appointTimeEdit;

    Button submitButton;

    /**
     * This chooses between creating a new booking and updating the existing one in submitAppoint.
     */
    boolean appointed = false;

    /**
     * The stored time in milliseconds is formatted once and used for both the field and apmtTime,
     * so an unchanged resubmit sends the time that was loaded.
     */
    final void fillAppointDetail(AppointDetailData apmtData) {
        introEdit.setText(apmtData.getAboutMe());
        questionEdit.setText(apmtData.getCareAbout());
        String timeStr = String.valueOf(DateFormatUtils.formatDateTime(new Date(apmtData.getApmtTime())));
        appointTimeEdit.setText(timeStr);
        apmtTime = timeStr;
    }

    /**
     * A new booking is keyed by the topic id, and an update by the topic's booking id; each has
     * its own callback.
     */
    private void submitAppoint(String name, String phone, String aboutMe, String question) {
        loadingDialog.show();
        if (!appointed) {
            appointRequest.submit(topicData.getId(), name, phone, apmtTime, aboutMe, question, "", orderIdListener);
        } else {
            appointRequest.update(topicData.getApmtId(), name, phone, apmtTime, aboutMe, question, apmtIdListener);
        }

    }

    /**
     * startActivity is used instead of startActivityForResult, so the pay page's result can go
     * back to whoever started this activity. Finishing at once takes this form off the back stack.
     */
    final void openPayPage(int orderId) {
        Intent i = IntentFactory.topicPay(orderId, this);
        // pass the result on to the caller
        i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(i);
        // finish self
        finish();
    }

    /**
     * nameEdit and phoneEdit are looked up in initPager, so the prefill must come after it.
     */
    private void initViews() {
        loadingDialog = new PreloadDialog(this);

        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);

        bindTextViews();
        initPager();

        nameEdit.setText(application2.userData.userName);
        phoneEdit.setText(application2.userData.getPhone());
    }

    private void bindTextViews() {
        // text views
        topicTitleView = (TextView) findViewById(R.id.buy_topic_title);
        mentorNameView = (TextView) findViewById(R.id.mentor_name);
        mentorTitleView = (TextView) findViewById(R.id.mentor_title);
        priceView = (TextView) findViewById(R.id.topic_price);
        durationView = (TextView) findViewById(R.id.talk_duration);
    }

    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        LayoutInflater inflater = layoutInflater2;

        // init pages
        page1View = inflater.inflate(R.layout.page_topic_buy_01, null);
        page2View = inflater.inflate(R.layout.page_topic_buy_02, null);
        page3View = inflater.inflate(R.layout.page_topic_buy_03, null);

        viewPager.setAdapter(new ViewPagerAdapter(this, this, page1View, page2View, page3View));

        // indicator setup
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        // With pageCount 3, children 1 and 2 are disabled and only the first indicator starts
        // enabled.
        for (int i = 1; i < pageCount; i++) {
            indicatorLayout.getChildAt(i).setEnabled(false);
        }
        viewPager.addOnPageChangeListener(new PageIndicatorListener(this));
        viewPager.setCurrentItem(0);

        // text views
        questionEdit = (EditText) page1View.findViewById(R.id.my_question);
        counterView = (TextView) page1View.findViewById(R.id.word_counter);
        introEdit = (EditText) page2View.findViewById(R.id.about_me);
        nameEdit = (EditText) page3View.findViewById(R.id.my_named);
        phoneEdit = (EditText) page3View.findViewById(R.id.my_phone);
        appointTimeEdit = (EditText) page3View.findViewById(R.id.appoint_time);

        // The time field opens the date picker on a click, and DateFocusListener also reacts to
        // its focus changes.
        appointTimeEdit.setOnClickListener(this);

        // listeners
        questionEdit.addTextChangedListener(new WordCountWatcher(this));
        appointTimeEdit.setOnFocusChangeListener(new DateFocusListener(this));
    }

    private void initCallbacks() {
        appointRequest = new AppointListRequest();
        orderIdListener = new OrderIdCallback(this, application2);
        apmtIdListener = new ApmtIdCallback(this, application2);
    }

    /**
     * When a valid topicId is present it takes priority, and the topic is fetched even if
     * serialized data came with it.
     */
    private void refreshViews() {
        if (topicId > -1) {
            // load and fill views
            loadTopicDetail();
        } else {
            bindTopic();
        }
    }

    final void bindTopic() {
        topicTitleView.setText("话题：" + topicData.getTitle());
        mentorNameView.setText(topicData.getMentorName());
        mentorTitleView.setText(topicData.getMentorTitle());

        // The price is kept in cents and is formatted by PriceFormat before it is placed in the
        // yuan template.
        priceView.setText("资费：" + String.format(getResources().getString(R.string.yuan_template), PriceFormat.formatCents(topicData.getPrice())));
        durationView.setText("约" + FormatUtil.formatMinutes(topicData.getCallDuration()));

        // the user already has an appointment for this topic
        if (3 == topicData.getTopicUserState()) {
            // load appoint data
            if (topicData.getApmtId() > 0) {
                // When the booking id is 0 or lower, no details are loaded, but the form is still
                // marked as booked, so a submit goes to update.
                loadAppointDetail();
            }
            appointed = true;
        }
    }

    private void loadAppointDetail() {
        loadingDialog.show();
        appointRequest.getAppointDetail(topicData.getApmtId(), new AppointDetailCallback(this, application2));
    }

    /**
     * The messages are joined with newlines and shown in one toast. For example, an empty name and
     * a 12-character question give the name prompt, a newline, and the 20-character prompt.
     */
    private void submitForm() {
        StringBuffer txtBuf = new StringBuffer();
        int missingCount = 0;

        String name = nameEdit.getText().toString();
        String aboutMe = introEdit.getText().toString();
        String question = questionEdit.getText().toString();
        String timeStr = appointTimeEdit.getText().toString();

        if (TextUtils.isEmpty(name)) {
            missingCount++;
            txtBuf.append("请输入称呼");
        }
        if (TextUtils.isEmpty(timeStr)) {
            if (missingCount > 0) {
                txtBuf.append("\n");
            }
            missingCount++;
            txtBuf.append("请选择要预约的时间");
        }
        if (TextUtils.isEmpty(aboutMe)) {
            if (missingCount > 0) {
                txtBuf.append("\n");
            }
            missingCount++;
            txtBuf.append("请输入自我介绍");
        }
        if (TextUtils.isEmpty(question)) {
            if (missingCount > 0) {
                txtBuf.append("\n");
            }
            missingCount++;
            txtBuf.append("请提出问题");
        } else if (question.length() < 20) {
            if (missingCount > 0) {
                txtBuf.append("\n");
            }
            missingCount++;
            txtBuf.append("问题描述至少要20个字");
        }

        if (missingCount > 0) {
            ToastUtils.showLong(this, txtBuf.toString());
        } else {
            // The phone that is sent is the stored user phone, not the text in phoneEdit.
            submitAppoint(name, application2.userData.getPhone(), aboutMe, question);
        }
    }

    /**
     * 隐藏loading dialog
     */
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void readIntent() {
        Intent i = getIntent();
        topicData = (TopicDetailData) i.getSerializableExtra("topic_data");
        topicId = i.getIntExtra("topic_id", -1);
    }

    public void loadTopicDetail() {
        loadingDialog.show();
        new TopicRequest().getTopicDetail(topicId, new TopicDetailCallback(this, application2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, so the date choice is recognized by ACTIVITY_RES_CHOOSE_DATE
        // whatever request code started the picker.
        switch (resultCode) {
            case UserConstant.ACTIVITY_RES_CHOOSE_DATE:
                // The date string must have at least 10 characters, since only its first 10 go
                // into apmtTime. The field shows the date and time without the added seconds.
                String date = data.getStringExtra("choose_date");
                String time = data.getStringExtra("choose_time");
                apmtTime = date.substring(0, 10) + " " + time + ":00";
                appointTimeEdit.setText(date + " " + time);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_button:
                submitForm();
                break;
            case R.id.appoint_time:
                // The topic's tips go to the picker under the "mentor_time" key.
                Intent dateIntent = new Intent(this, DateChooseDialog.class);
                dateIntent.putExtra("mentor_time", topicData.getTips());
                startActivityForResult(dateIntent, UserConstant.ACTIVITY_REQ_CHOOSE_DATE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_buy);

        pageRefer = "topic_buy";
        enableBackNavigation();

        readIntent();

        // The activity closes only when both the serialized topic and the topic id are missing.
        if (topicData == null && topicId <= -1) {
            finish();
        } else {
            initViews();
            initCallbacks();
            refreshViews();
        }
    }
}
