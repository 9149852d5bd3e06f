/*
 * Shows a mentor's own profile form (title, description, intro and a main picture) and saves edits
 * back through MentorService. onCreate wires up the views, builds the two callback objects, then
 * shows a loading dialog and asks for the mentor data with the load callback. fillForm copies
 * mentorData into the fields. Picking a picture opens ChoosePicActivity, and its result updates
 * the preview and mentorData's picture URL. Submitting copies the field text into the same
 * mentorData and sends it with the save callback.
 */
package com.ixvira.athena.widget.man;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.api.mentor.MentorService;
import com.ixvira.athena.listener.ClearButtonWatcher;
import com.ixvira.athena.model.MentorMainData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.athena.widget.mine.ChoosePicActivity;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * The page that the mentor use to display his/her personal information
 *
 */
public class AboutMeActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Response handler for MentorService.getMainData; saveCallback below serves saveMainData. Both
     * are built once in initCallbacks.
     */
    private BaseResponseListener loadCallback;
    private BaseResponseListener saveCallback;
    /**
     * The single model shared by fillForm, collectForm and onActivityResult. Nothing in this class
     * assigns it, so it must be set before any of those run.
     */
    MentorMainData mentorData;

    /*
     * The view elements of the form
     */
    SimpleDraweeView mainPicView;
    ImageView titleClearView, descClearView;

    EditText titleEdit, descEdit, introEdit;
    Button submitButton;

    ImageView chooseButton;

    PreloadDialog loadingDialog;

    /**
     * One FormTextWatcher instance, built with this activity, is shared by all three edit fields.
     */
    TextWatcher textWatcher = new FormTextWatcher(this);

    private void initViews() {
        mainPicView = (SimpleDraweeView) findViewById(R.id.main_pic);
        // 1.8 equals both 9/5 and 450/250, the two number pairs in the cutSize array sent to the
        // picker in onClick.
        mainPicView.setAspectRatio(1.8f);
        chooseButton = (ImageView) findViewById(R.id.choose_btn);
        chooseButton.setOnClickListener(this);

        titleEdit = (EditText) findViewById(R.id.title);
        descEdit = (EditText) findViewById(R.id.description);
        introEdit = (EditText) findViewById(R.id.intro);
        titleClearView = (ImageView) findViewById(R.id.title_clear_btn);
        descClearView = (ImageView) findViewById(R.id.desc_clear_btn);

        //Bind listeners & watchers
        titleEdit.addTextChangedListener(textWatcher);
        descEdit.addTextChangedListener(textWatcher);
        introEdit.addTextChangedListener(textWatcher);

        // Title and description each get a second watcher tied to their own clear button; intro
        // has no clear button.
        titleEdit.addTextChangedListener(new ClearButtonWatcher(titleClearView));
        descEdit.addTextChangedListener(new ClearButtonWatcher(descClearView));

        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    private void initCallbacks() {
        // Must run before loadData, which hands loadCallback to the service straight away;
        // onCreate keeps that order.
        loadCallback = new MentorMainRequest(this, application);
        saveCallback = new AboutMeCallback(this, application);
    }


    /**
     * The dialog is shown before the request goes out. This class never calls hideLoading itself.
     */
    private void loadData() {
        showLoading();
        MentorService.getMainData(loadCallback);
    }

    /**
     * Bind the mentor data to the formView
     *
     */
    final void fillForm() {
        titleEdit.setText(mentorData.getTitle());
        descEdit.setText(mentorData.getDscpt());
        introEdit.setText(mentorData.getIntro());

        // The picture is set only when a URL is present; with null, the view keeps whatever it
        // showed before.
        if (mentorData.getMainPic() != null) {
            mainPicView.setImageURI(Uri.parse(mentorData.getMainPic()));
        }
    }

    /**
     * Make the fields lose focus
     */
    private void clearFormFocus() {
        titleEdit.clearFocus();
        descEdit.clearFocus();
        introEdit.clearFocus();
    }

    /**
     * Copies the raw text, so an empty field is stored as an empty string; the submit path calls
     * this without calling isFormValid.
     */
    private void collectForm() {
        /* Gather data */
        mentorData.setTitle(titleEdit.getText().toString());
        mentorData.setDscpt(descEdit.getText().toString());
        mentorData.setIntro(introEdit.getText().toString());
    }


    /**
     * The dialog is created lazily once and then reused. The isShowing check keeps a second call
     * from showing it again while it is already up.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new PreloadDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if showLoading never ran (dialog still null) or the dialog is already hidden.
     */
    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Check form data for validation
     */
    final boolean isFormValid() {
        // All three fields must be non-empty. TextUtils.isEmpty is true only for null or "", so a
        // single space " " counts as filled.
        String title = titleEdit.getText().toString();
        String desc = descEdit.getText().toString();
        String intro = introEdit.getText().toString();
        return (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(intro));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves both the preview and mentorData
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //choose main picture
                case 3841:
                    String path = data.getStringExtra("result_url");
                    String localFile = data.getStringExtra("key_local_path");

                    if(localFile != null){
                        mainPicView.setImageURI(Uri.parse("file://"+localFile));
                        mentorData.setMainPic(path);
                    }else{
                       /* clear the picture */
                        mainPicView.setImageURI(Uri.parse(""));
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_btn:
                //make the views lose focus
                clearFormFocus();
                //choose file and clip it
                Intent pickUpIntent = new Intent(this, ChoosePicActivity.class);
                int[] cutSize = new int[]{9, 5, 450, 250};
                pickUpIntent.putExtra("key_cut_size", cutSize);
                pickUpIntent.putExtra("key_need_cut", true);
                // The request code 3841 must match the case in onActivityResult, or the chosen
                // picture is ignored.
                startActivityForResult(pickUpIntent, 3841);
                break;
            case R.id.submit:
                //save data
                showLoading();
                // The text must be copied into mentorData before saveMainData so that the request
                // carries the current edits.
                collectForm();
                MentorService.saveMainData(mentorData, saveCallback);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        pageRefer = "about_me";

        showBackNavigation(0);

        // The views must exist before loadData, because the load response is bound to them through
        // fillForm.
        initViews();
        initCallbacks();
        loadData();
    }
}
