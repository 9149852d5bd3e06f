/*
 * Runs the first step of the mentor application, collecting name, phone, organisation, title, work
 * experience, email, city and introducer. On its first resume, ApplyMentorFragment calls loadData,
 * which looks up the views, copies the activity's shared signUpProfile into them and then attaches
 * listeners. fillFields runs again each time the fragment is shown. Work experience and city come
 * from separate screens through onActivityResult, and a city choice writes province and city
 * straight into the profile. collectProfile writes the other fields back into that same profile
 * object only when isValid passes.
 */
package com.ixvira.athena.widget.man;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.LinkHandler;
import com.ixvira.athena.model.ApplyProfileModel;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.widget.CityChooseActivity;
import com.ixvira.seiya.util.FormatValidator;

/**
 * The profile field holds the same object as activity.stat.signUpProfile, so every write here
 * changes the activity's state directly.
 */
public class ApplyBaseInfoFragment extends ApplyMentorFragment<ApplyProfileModel> implements View.OnClickListener {

    private ApplyProfileModel profile;
    private EditText nameEdit, orgNameEdit, titleEdit, emailEdit, phoneEdit, introducerEdit;
    private TextView cityView, workExpView;


    public static ApplyBaseInfoFragment newInstance(){
        return new ApplyBaseInfoFragment();
    }

    /**
     * Init all the listeners
     */
    private void initListeners(){
        // One shared ProfileWatcher covers the typed fields and the work-experience view.
        // introducerEdit and cityView get none; city changes are handled in onActivityResult
        // instead.
        ProfileWatcher watcher = new ProfileWatcher(this);
        nameEdit.addTextChangedListener(watcher);
        orgNameEdit.addTextChangedListener(watcher);
        titleEdit.addTextChangedListener(watcher);
        emailEdit.addTextChangedListener(watcher);
        phoneEdit.addTextChangedListener(watcher);
        workExpView.addTextChangedListener(watcher);

        // These two TextViews act as buttons that open picker screens instead of taking typed
        // input.
        workExpView.setOnClickListener(this);
        cityView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        nameEdit = (EditText)getViewById(R.id.name);
        phoneEdit = (EditText)getViewById(R.id.phone);
        orgNameEdit = (EditText)getViewById(R.id.org_name);
        titleEdit = (EditText)getViewById(R.id.apply_title);
        workExpView = (TextView)getViewById(R.id.work_exp);
        emailEdit = (EditText)getViewById(R.id.email);
        cityView = (TextView)getViewById(R.id.city);
        introducerEdit = (EditText)getViewById(R.id.introducer);
        // fillFields runs before initListeners, so the watchers do not fire for the first fill's
        // setText calls.
        fillFields();
        initListeners();

    }

    @Override
    public void fillFields() {
        profile = activity.stat.signUpProfile;
        if(profile != null){
            nameEdit.setText(profile.name);
            phoneEdit.setText(profile.phone);
            // Both parts must be non-null. When province equals city, as onActivityResult stores a
            // name without a dash, the name shows once; otherwise province "A" and city "B" show
            // as "A-B".
            if(profile.city != null && profile.province != null){
                cityView.setText(profile.province.equals(profile.city)? profile.province : profile.province + "-" + profile.city);
            }
            orgNameEdit.setText(profile.orgName);
            titleEdit.setText(profile.title);
            workExpView.setText(profile.workExp);
            emailEdit.setText(profile.email);
            introducerEdit.setText(profile.introducer);
        }
    }

    /**
     * Validates the field
     */
    @Override
    public boolean isValid() {
        // Name, title and organisation are checked with hasMinLength against 2, city and work
        // experience against 1, and email and phone with FormatValidator. The introducer is not
        // checked at all.
        return LinkHandler.hasMinLength(nameEdit,2) && FormatValidator.isValidEmail(emailEdit) && LinkHandler.hasMinLength(titleEdit,2) &&
                LinkHandler.hasMinLength(orgNameEdit,2) && FormatValidator.isValidPhone(phoneEdit.getText().toString()) &&
                LinkHandler.hasMinLength(cityView,1) && LinkHandler.hasMinLength(workExpView, 1);
    }

    /**
     * After the process is completed, return the data
     */
    public ApplyProfileModel collectProfile() {
        // Province and city are not written here because onActivityResult already set them. If the
        // form is invalid, the profile is returned with its earlier values.
        if(isValid()){
            profile.name = nameEdit.getText().toString();
            profile.phone = phoneEdit.getText().toString();
            profile.email = emailEdit.getText().toString();
            profile.orgName = orgNameEdit.getText().toString();
            profile.introducer = introducerEdit.getText().toString();
            profile.title = titleEdit.getText().toString();
            profile.workExp = workExpView.getText().toString();
        }
        return profile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 4099 is the request code sent in onClick for the work-experience picker. An
                // empty result keeps the previous text.
                case 4099:
                    String workExp = data.getStringExtra("choose_workExp");
                    if (!TextUtils.isEmpty(workExp)) {
                        workExpView.setText(workExp);
                    }
                    break;
                case UserConstant.ACTIVITY_REQ_CHOOSE_CITY:
                    String cityName = data.getStringExtra("location_result");
                    // "X-Y" splits into province X and city Y. A name without a dash sets both to
                    // the same value, which fillFields then shows once.
                    if (cityName.contains("-")) {
                        String[] parts = cityName.split("-");
                        profile.province = parts[0];
                        profile.city = parts[1];
                    } else {
                        profile.city = profile.province = cityName;
                    }
                    cityView.setText(cityName);

                    // cityView has no text watcher, so validity is checked again here to update
                    // the activity's submit button after a city is chosen.
                    if (isValid()) {
                        activity.enableSubmit();
                    } else {
                        activity.disableSubmit();
                    }
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work_exp:
                this.openActivityForResult(WorkExpChooseDialog.class, 4099);
                break;
            case R.id.city:
                this.openActivityForResult(CityChooseActivity.class, UserConstant.ACTIVITY_REQ_CHOOSE_CITY);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_base_info, container, false);
    }


}
