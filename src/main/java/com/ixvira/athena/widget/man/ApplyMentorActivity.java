package com.ixvira.athena.widget.man;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.ApplyLogService;
import com.ixvira.athena.model.ApplyMentorStat;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.BaseFragment;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * Three-step apply flow; step indexes both fragments and stepIcons.
 */
public class ApplyMentorActivity extends BaseActivity implements View.OnClickListener {

    FragmentManager fragmentManager;
    ApplyMentorStat stat;
    BaseFragment[] fragments;
    int step = 0;


    ApplyBaseInfoFragment baseInfoFragment;
    ApplyPerIntFragment perIntFragment;
    ApplyTopicFragment topicFragment;

    BaseResponseListener submitCallback;
    private ApplyLogService submitter;

    PreloadDialog loadingDialog;

    //ImageViews for stepping
    private ImageView[] stepIcons;

    Button submitButton;

    //Set once the topic is submitted, so that finish() closes the page instead of going back a step
    boolean topicSubmitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are built anew below, so none is restored on top of them.
        super.onCreate(null);
        setContentView(R.layout.activity_apply_mentor);

        enableBackNavigation();
        bindSubmitButton();
        stepIcons = new ImageView[]{
                (ImageView) findViewById(R.id.step_1),
                (ImageView) findViewById(R.id.step_2),
                (ImageView) findViewById(R.id.step_3)
        };

        //Start the loading process
        loadingDialog = new PreloadDialog(this, false);
        loadingDialog.show();

        ((ImageView) findViewById(R.id.last_step)).setImageResource(R.mipmap.apply_step_inactive);

        submitter = new ApplyLogService();
        // The apply stat is requested before submitCallback exists; that callback is only needed
        // once the submit button is clicked.
        submitter.requestMentorStat(new ApplyMentorCallback(this, application));
        initCallback();
    }

    /**
     * Switch fragment depending on the current status
     *
     * @param switchTo
     * @return whether the switch is succeeded
     */
    final boolean switchStep(int switchTo) {
        // Hides the current fragment and shows the target without removing either one. Always
        // returns true.
        fragmentManager.beginTransaction().hide(fragments[step]).show(fragments[switchTo]).commit();
        step = switchTo;
        updateStepIndicator();
        return true;
    }

    private void initCallback() {
        submitCallback = new ApplyMentorStepCallback(this, application);
    }

    /**
     * Return the stat as result and close the page
     */
    final void returnResult() {
        Intent returnIntent = new Intent();
        // stat is put into the Intent, so ApplyMentorStat must stay Serializable or Parcelable.
        returnIntent.putExtra("apply_stat", stat);
        setResult(RESULT_OK, returnIntent);
        // This goes through the overridden finish(), which closes the page only at step 0 or after
        // the topic has been submitted.
        finish();
    }

    /**
     * Bind the submit button to the activity
     */
    private void bindSubmitButton() {
        submitButton = (Button) findViewById(R.id.apply_submit);
        submitButton.setOnClickListener(this);
    }


    /**
     * First init the fragments, (and the data will be auto set when select the fragment every the time)
     */
    final void initFragments() {
        baseInfoFragment = ApplyBaseInfoFragment.newInstance();
        perIntFragment = ApplyPerIntFragment.newInstance();
        topicFragment = ApplyTopicFragment.newInstance();

        fragments = new BaseFragment[]{
                baseInfoFragment,
                perIntFragment,
                topicFragment
        };
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // All fragments are added once and only the current one is shown. Later switches use
        // hide/show, so each fragment keeps its views and text.
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.apply_panel, fragments[i]);
            if (i != step) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        updateStepIndicator();
    }

    /**
     * Update correct step-indicator image to show the current status
     */
    private void updateStepIndicator() {
        //mark all finished step that before the current step
        for (int i = 0; i < step; i++) {
            // At step 1, icon 0 is finished, icon 1 is active and icon 2 is inactive. The loops
            // use fragments.length, so stepIcons needs at least as many entries.
            stepIcons[i].setImageResource(R.mipmap.apply_step_finished);
        }
        //set current step to active
        stepIcons[step].setImageResource(R.mipmap.apply_step_active);
        //make others to be inactive
        for (int i = step + 1; i < fragments.length; i++) {
            stepIcons[i].setImageResource(R.mipmap.apply_step_inactive);
        }


        // The button label depends on the step; step 2 is the last fragment.
        switch (step) {
            case 2:
                submitButton.setText("\u63d0\u4ea4\u5ba1\u6838");
                break;
            case 3:
                submitButton.setText("\u4fee\u6539\u4fe1\u606f");
                break;
            default:
                submitButton.setText("\u4e0b\u4e00\u6b65");
                break;
        }
    }

    @Override
    public void finish() {
        // Dismissed before either leaving the page or stepping back, so the dialog never stays
        // over the previous step.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (step == 0 || topicSubmitted) {
            super.finish();
        } else {
            //switch to pre page
            switchStep(step - 1);
        }

    }

    public void enableSubmit() {
        // Each call only changes the button when its state actually differs.
        if (!submitButton.isEnabled()) {
            submitButton.setEnabled(true);
        }
    }

    public void disableSubmit() {
        if (submitButton.isEnabled()) {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (step == 0) {
            //first step, finish with status returned
            returnResult();

        } else {
            //finish() goes back a step
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // Each step shows the dialog and sends its data with submitCallback; step does not change
        // here.
        switch (step) {
            case 0:
                //base info completed, collect data
                loadingDialog.show();
                // If the form is invalid, collectProfile returns the profile without copying the
                // fields.
                stat.signUpProfile = baseInfoFragment.collectProfile();
                submitter.submitProfile(stat.signUpProfile, submitCallback);
                break;
            case 1:
                loadingDialog.show();
                stat.intro = perIntFragment.getIntro();
                submitter.submitIntro(stat.intro, submitCallback);
                break;
            case 2:
                loadingDialog.show();
                stat.topicModel = topicFragment.getTopic();
                // This is set before the request is sent, so from now on finish() closes the page
                // whatever the response.
                this.topicSubmitted = true;
                submitter.submitTopic(stat.topicModel, submitCallback);
                break;
        }

    }
}
