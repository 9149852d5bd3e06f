/*
 * Runs the student guide as up to four steps in one activity, each inflated from its own ViewStub
 * with an inflate listener that wires its views. Step one collects a name and contact, which are
 * saved as a separator-joined string. Step two shows three questions in turn. Step three is
 * inflated with Student1ComputingInflater, and scheduleStart posts DotsTicker to the
 * ComputeHandler. Step four is reached after a successful login or a skip. The progress helpers
 * keep a single lazily built PreloadDialog, and the back key is ignored.
 */
package com.ixvira.athena.widget.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.plan.LearnPlanListRequest;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.helper.LinkHandler;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.athena.widget.mine.LoginActivity;

public class GuideStudent1Activity extends BaseActivity implements View.OnClickListener{
    
    EditText nameEdit, contactEdit;
    ViewStub stepOneStub, stepTwoStub, stepThreeStub, stepFourStub;
    ImageView backgroundView;
    View firstPanel, secondPanel;
    TextView questionView, optionOneView, optionTwoView, optionThreeView;
    /**
     * Index into questions and options, running from 0 to 2. It moves forward once per answered
     * question.
     */
    int questionIndex = 0;
    TextWatcher textWatcher = new GuideTextWatcher(this);
    /**
     * Each of the three questions lines up with a row of three answers in options at the same
     * index.
     */
    String[] questions = {
            "Q1.你是否觉得自己被迫循规蹈矩？",
            "Q2.你认为下面哪个词是对你最好的概括？",
            "Q3.你如何看待未来？"};
    String[][] options = {
            {"是的，有时候是这样", "很少或从不", "是的，我经常因为必须循规蹈矩而感到沮丧"},
            {"安定的", "感到满意的", "不平静的"},
            {"有一定程度的理解", "如果顺利的话，会像现在一样继续发展", "我希望将来会比过去和现在要好很多"}
        };
    ListView listView;
    GuideListAdapter listAdapter;
    String[] jobTitles = {"产品经理", "产品运营", "数据分析师", "web前端开发工程师", "网络营销SEO"};
    int tickCount = 0;
    TextView footerView;
    PreloadDialog progressDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_student_activity_1);
        pageRefer = "guide_student";
        
        backgroundView = (ImageView) findViewById(R.id.bg_view);
        initStepOne();
    }
    
    void showQuestion(int index) {
        
        // The prefix is built as "Q"+(index+1)+".", so index 0 gives "Q1." and matches the start
        // of questions[0]. That prefix is drawn at size 36 in the guide color.
        LinkHandler.highlightTextSized(questionView, 36, questions[index], "Q"+(index+1)+".", getResources().getColor(R.color.index_guide_bg));
        optionOneView.setText(options[index][0]);
        optionTwoView.setText(options[index][1]);
        optionThreeView.setText(options[index][2]);
    }

    /**
     * Shows the progress dialog before submitting. Student1ListCallback handles the reply.
     */
    final void submitForm(String jobTitle) {
        
        
        showProgress();
        LearnPlanListRequest.submitUserInfo(jobTitle, 
                new Student1ListCallback(this));
        
    }

    private void initStepOne() {
        
        stepOneStub = (ViewStub)findViewById(R.id.step_1_stub);
        // The listener is registered before inflate, so it runs on the freshly inflated step view.
        stepOneStub.setOnInflateListener(new Student1FormInflater(this));
        stepOneStub.inflate();
    }
    
    private void initStepTwo() {
        // Step two changes the background image. Step four keeps the one that was last set.
        backgroundView.setBackgroundResource(R.drawable.guide_step_2_bg);
        
        // After inflation, setVisibility on a ViewStub applies to the view it inflated, so this
        // hides the step one panel.
        stepOneStub.setVisibility(View.GONE);
        stepTwoStub = (ViewStub)findViewById(R.id.step_2_stub);
        stepTwoStub.setOnInflateListener(new Student1ResultInflater(this));
        stepTwoStub.inflate();
    }
    
    private void initStepThree() {
        backgroundView.setBackgroundResource(R.drawable.guide_step_3_bg);
        
        // Hides the inflated step two panel, in the same way as in step two.
        stepTwoStub.setVisibility(View.GONE);
        stepThreeStub = (ViewStub)findViewById(R.id.step_3_stub);
        stepThreeStub.setOnInflateListener(new Student1ComputingInflater(this));
        stepThreeStub.inflate();
    }
    
    final void scheduleStart() {
        // Runs DotsTicker after 300 ms on the UI handler.
        uiHandler.postDelayed(new DotsTicker(this), 300);
    }
    
    private void initStepFour() {
        
        // Step four hides the step three panel, whether it is reached by login or by skip.
        stepThreeStub.setVisibility(View.GONE);
        stepFourStub = (ViewStub)findViewById(R.id.step_4_stub);
        stepFourStub.setOnInflateListener(new Student1ListInflater(this));
        stepFourStub.inflate();
    }
    
    
    /**
     * scheduleStart posts DotsTicker to this handler.
     */
    Handler uiHandler = new ComputeHandler(this);
    
    public void showProgressWithMessage(String message) {
        // The dialog is created on first use and then reused. A null message keeps its current
        // text, and show is skipped if it is already visible.
        if (progressDialog == null) {
            progressDialog = new PreloadDialog(this);
        }
        if (message != null) {
            progressDialog.setLoadingText(message);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    
    public void showProgress() {
        showProgressWithMessage(null);
    }
    
    public void hideProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // ACTIVITY_REQ_CODE_LOGIN is the code used to launch LoginActivity, and a successful login
        // moves to step four.
        case UserConstant.ACTIVITY_REQ_CODE_LOGIN:
            if(resultCode == Activity.RESULT_OK){
                initStepFour();
            }
            break;
        case 36866:
            // A RESULT_OK from the screen started with 36866 closes this guide.
            if(resultCode == Activity.RESULT_OK){
                finish();
            }
            break;
        default:break;
        }
    }

    @Override
    public void onBackPressed() {
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.next_btn:
            
            // fields are joined with the "##$,,$##" separator
            StringBuffer sb = new StringBuffer();
            // The first field is always 0, and empty inputs leave empty slots, so three fields are
            // always saved. For example, name "abc" and empty contact give "0##$,,$##abc##$,,$##".
            // GuideActivity's option B stores just "1".
            sb.append(0);
            sb.append("##$,,$##");
            String name = nameEdit.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                sb.append(name);
            } else {
                sb.append("");
            }
            sb.append("##$,,$##");
            String contact = contactEdit.getText().toString();
            if (!TextUtils.isEmpty(contact)) {
                sb.append(contact);
            } else {
                sb.append("");
            }
            
            AppPrefs.setUserInfo(application2, sb.toString());
            
            // The details are saved before moving to the questions.
            initStepTwo();
            
            break;
        case R.id.answer_a:
        case R.id.answer_b:
        case R.id.answer_c:
            // Which answer was tapped is not recorded; any answer moves on. Answers at index 0 and
            // 1 show questions 2 and 3, and an answer at index 2 starts step three.
            if (questionIndex < 2) {
                questionIndex ++;
                showQuestion(questionIndex);
            } else {
                initStepThree();
            }
            break;
        case R.id.join_community:
            // The login result comes back in onActivityResult, where RESULT_OK opens step four.
            openActivityForResult(LoginActivity.class, UserConstant.ACTIVITY_REQ_CODE_LOGIN);
            break;
        case R.id.skip_btn:
            initStepFour();
            break;
        case R.id.back_view:
        // Back, join and skip-login all close the guide without a result.
        case R.id.join_view:
        case R.id.skip_login_btn:
            finish();
            break;
        }
    }
}
