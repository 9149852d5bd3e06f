/*
 * A form screen that collects name, birthday, school and entry year into the shared
 * application2.userData and sends them with UserService.putCompleteInfo before moving to the next
 * interview step. When the profile is already complete, the fields are filled from userData. Text
 * watchers and the date picker call resetButton, which enables the next button only while all
 * three text fields are non-empty. On submit the values go back into userData and a loading dialog
 * appears. The server reply then either caches the user and navigates on, or shows a toast.
 */
package com.ixvira.athena.widget.interview;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.service.UserService;
import com.ixvira.athena.utils.ControlActivityutil;
import com.ixvira.athena.utils.InterViewFlowManager;
import com.ixvira.athena.utils.UserUtils;
import com.ixvira.athena.widget.BaseFlowActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class FillFormActivity extends BaseFlowActivity implements View.OnClickListener{

	EditText nameEdit;
	TextView birthdayView;
	EditText schoolEdit;
	TextView wantTxt;
	TextView goNext;
	Spinner yearPicker;
	List<String> years;
	private PreloadDialog preloadDialog; 
	private DatePickerDialog datePickerDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fillform_activity);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		pageName = "fill_form";
		// initView must run before initYearAndDate, which uses yearPicker and birthdayView.
		initData();
		initView();
		initYearAndDate();
		initListener();
	}
	
	/**
	 * The years run from the current year down to 2010 inclusive, newest first, so a current year
	 * of 2010 would give only "2010".
	 */
	private void initYearAndDate() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		years = new ArrayList<String>();
		while(year>=2010){
			years.add(String.valueOf(year));
			year--;
		}
		yearPicker.setAdapter(new MySpinnerAdapter(this, years.toArray((new String[0]))));
		// The stored year is matched to the spinner by its exact string.
		if(application2.userData.inYear!=null)
			yearPicker.setSelection(years.indexOf(application2.userData.inYear));
		// The calendar seeds the dialog with the stored birthday, or with today when none is
		// stored.
		if(application2.userData.birthDay!=null)
			calendar.setTimeInMillis(application2.userData.birthDay.getTime());

		datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// DatePicker months are zero-based, hence the +1. The text is unpadded, so month 3
				// day 5 gives "-3-5", which startSendInfo parses with the "yyyy-M-d" pattern.
				calendar.set(year, monthOfYear, dayOfMonth);
				birthdayView.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
				application2.userData.birthDay = calendar.getTime();
				resetButton();
			}
		},calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	

	private void initView() {
		nameEdit = (EditText) findViewById(R.id.step_name);
		birthdayView = (TextView) findViewById(R.id.step_age);
		schoolEdit = (EditText) findViewById(R.id.step_school);
		wantTxt = (TextView) findViewById(R.id.step_want);
		goNext = (TextView) findViewById(R.id.gonext);
		yearPicker = (Spinner) findViewById(R.id.in_year);
		goNext.setOnClickListener(this);
		birthdayView.setOnClickListener(this);
		preloadDialog = new PreloadDialog(this);
		TextWatcher watcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				resetButton();
			}
		};
		// With a complete profile the fields are prefilled, school is made read-only by removing
		// its key listener, and only the name field gets a text watcher.
		if(application2.userData.getBirthDay()!=null&&application2.userData.getUserName()!=null&&application2.userData.getInYear()!=null&&application2.userData.getUnivName()!=null){
			nameEdit.setText(application2.userData.getUserName());
			birthdayView.setText(FormatUtil.formatDate(application2.userData.birthDay, "yyyy-MM-dd"));
			schoolEdit.setKeyListener(null);
			schoolEdit.setText(application2.userData.getUnivName());
			goNext.setEnabled(true);
			nameEdit.addTextChangedListener(watcher);
		}else{
			goNext.setEnabled(false);
			nameEdit.addTextChangedListener(watcher);
			schoolEdit.addTextChangedListener(watcher);
		}
		// The target job name comes from the flow manager's current job data.
		wantTxt.setText(InterViewFlowManager.getInst().getJobData().getName());
	}


	private void initListener() {
		 
		
	}
	public void resetButton() {
		if(!TextUtils.isEmpty(nameEdit.getText())&!TextUtils.isEmpty(schoolEdit.getText())&&!TextUtils.isEmpty(birthdayView.getText())){
			goNext.setEnabled(true);
		}else{
			goNext.setEnabled(false);
		}
	}
	private void initData() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.step_age:
			datePickerDialog.show();
			break;
		case R.id.gonext:
			startSendInfo();
			break;
		}
		
	}

	private void startSendInfo() {
		String birthday = birthdayView.getText().toString();
		// The shortest "yyyy-M-d" text is 4+1+1+1+1 = 8 characters, so anything shorter is
		// rejected. The prefilled "yyyy-MM-dd" form is 10 characters and parses with the same
		// pattern.
		if((birthday).length()<8)
		{
			ToastUtils.showLong(this, "正确填写生日信息");
			return;
		}
		String school = schoolEdit.getText().toString();
		String name =nameEdit.getText().toString();
		
		application2.userData.userName = name;
		// A parse failure is only logged, and userData keeps its previous birthday.
		try {
			application2.userData.setBirthDay(new SimpleDateFormat("yyyy-M-d").parse(birthday));
		} catch (Exception e) {
			e.printStackTrace();
		}
		application2.userData.setInYear((String) yearPicker.getSelectedItem());
		application2.userData.setUnivName(school);
		// The dialog is closed by closeLoadingTips in both the error and response callbacks.
		preloadDialog.show();
		UserService.putCompleteInfo(application2.userData, new  VolleyListener(application2){

			@Override
			public void onErrorResponse(VolleyError err) {
				super.onErrorResponse(err);
				Log.e("err_fill", err.toString());
				closeLoadingTips();
			}
			@Override
			public void onResponse(String result) {
				Log.e("result_fill", result);
				FFResponse<String> response = JsonUtils.fromJson(result,new TypeReference<FFResponse<String>>() {
				});
				// A null response or a status of "error" shows a toast and stays on this screen.
				// Any other status caches userData with the token and opens the next step.
				if(response==null){
					ToastUtils.showShort(application2, "请求服务器出错");
				}else if("error".equals(response.status)){
					ToastUtils.showShort(application2, response.error);
				}else{
					UserUtils.cacheUser(application2, application2.userData, application2.token);
					goNextStep();
				}
				closeLoadingTips();
			}
			
		});
	}
	private void goNextStep() {
		// Step number 3 is handed to ControlActivityutil to build the next screen's intent.
		startActivity(ControlActivityutil.getNextStepIntent(this, 3, null));
		
	}

	private void closeLoadingTips() {
		// Dismissing only when showing makes repeated calls harmless.
		if(preloadDialog.isShowing())
			preloadDialog.dismiss();
	}
}
