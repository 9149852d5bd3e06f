/*
 * Screen for posting a vote: a text body plus up to four options typed into fixed EditTexts. The
 * add-option button reveals the third field and then the fourth. Publish joins the non-empty
 * options with optionSeparator and sends them, together with the anonymity flag and the module id,
 * through voteCallback after showing the progress dialog. onResume closes the screen with
 * RESULT_OK when AppPrefs holds a share id above -1.
 */
package com.ixvira.athena.widget.community;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvira.athena.R;
import com.ixvira.athena.net.community.CommunityAPI;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.util.ToastUtils;

public class CommunityAddVoteActivity extends BaseActivity implements View.OnClickListener {

	EditText contentEdit;
	ImageView anonymousIcon;
	EditText option1Edit, option2Edit, option3Edit, option4Edit;
	View addOptionButton;
	/**
	 * Placed only between options, never before the first or after the last; for example, filling
	 * only A and C gives A##$,,$##C.
	 */
	final String optionSeparator = "##$,,$##";
	
	/**
	 * Starts at 2 because this class only ever reveals fields 3 and 4.
	 */
	int optionCount = 2;
	int moduleId = 0;
	boolean isAnonymous = false;
	Handler handler;
	
	public CommunityAddVoteActivity(){
		handler = new VoteSubmitHandler(this);
	}

	private void submitVote(String options){
		showProgressDialog();
		CommunityAPI.post(contentEdit.getText().toString(), 2, 
				isAnonymous, 
				moduleId,
				options, 
				voteCallback);
	}
	
	com.ixvira.seiya.service.BaseResponseListener voteCallback;
	private void initCallbacks(){
		voteCallback = new PublishVoteCallback(this, application2);
	}
	
	private void initViews(){
		findViewById(R.id.btn_publish).setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.et_publish_text);
		// moduleId is read in onCreate before initViews runs, so this check sees the real id;
		// module 2 gets its own hint text.
		if (moduleId == 2){
			contentEdit.setHint("我要爆料……");
		}
		contentEdit.addTextChangedListener(new TextLengthWatcher(this));
		addOptionButton = findViewById(R.id.ll_add_option);
		addOptionButton.setOnClickListener(this);
		
		option1Edit = (EditText)findViewById(R.id.et_add_option_1);
		option2Edit = (EditText)findViewById(R.id.et_add_option_2);
		option3Edit = (EditText)findViewById(R.id.et_add_option_3);
		option4Edit = (EditText)findViewById(R.id.et_add_option_4);
		anonymousIcon = (ImageView)findViewById(R.id.iv_anonymous);
		findViewById(R.id.rl_anonymous).setOnClickListener(this);
	}
	
	String moduleName;
	
	PreloadDialog loadingDialog;
	public void showProgress(String message){
		if (loadingDialog == null){
			loadingDialog = new PreloadDialog(this);
		}
		if (message != null){
			loadingDialog.setMessage(message);
		}
		if (!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}
	
	public void showProgressDialog(){
		showProgress(null);
	}
	
	public void dismissProgress() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.btn_publish:
			if (TextUtils.isEmpty(contentEdit.getText().toString())){
				ToastUtils.showLong(this, "说点什么再发布吧");
			} else {
				// join the filled-in options with the separator
				StringBuffer buf = new StringBuffer();
				String optionItem;
				// Counts filled fields in any order. A separator goes before every filled option
				// after the first, so gaps between fields leave no empty entries.
				int hasEnterCount = 0;
				optionItem = option1Edit.getText().toString();
				if (!TextUtils.isEmpty(optionItem)){
					hasEnterCount++;
					buf.append(optionItem);
				}
				optionItem = option2Edit.getText().toString();
				if (!TextUtils.isEmpty(optionItem)){
					if (hasEnterCount > 0){
						buf.append(optionSeparator);
					}
					hasEnterCount++;
					buf.append(optionItem);
				} 
				optionItem = option3Edit.getText().toString(); 
				if (!TextUtils.isEmpty(optionItem)){
					if (hasEnterCount > 0){
						buf.append(optionSeparator);
					}
					hasEnterCount++;
					buf.append(optionItem);
				} 
				optionItem = option4Edit.getText().toString(); 
				if (!TextUtils.isEmpty(optionItem)){
					if (hasEnterCount > 0){
						buf.append(optionSeparator);
					}
					hasEnterCount++;
					buf.append(optionItem);
				} 
				// Exactly one filled option is rejected. Zero options pass and post an empty
				// string, and two or more post the joined text.
				if (hasEnterCount > 0 && hasEnterCount < 2){
					ToastUtils.showLong(this, "至少给两个选项啊");
				}  else{
					submitVote(buf.toString());
				}
			}
			break;
		case R.id.ll_add_option:
			// Each press reveals the next field. On the fourth, the button hides itself, so
			// optionCount never goes past 4.
			if (optionCount < 4){
				optionCount++;
				if (optionCount == 3){
					option3Edit.setVisibility(View.VISIBLE);
					option3Edit.requestFocus();
				} else if (optionCount == 4){
					option4Edit.setVisibility(View.VISIBLE);
					option4Edit.requestFocus();
					addOptionButton.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.rl_anonymous:
			isAnonymous = !isAnonymous;
			if (isAnonymous){
				anonymousIcon.setBackgroundResource(R.mipmap.btn_switch_on);
			} else {
				anonymousIcon.setBackgroundResource(R.mipmap.btn_switch_off);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_community_add_vote);
		
		pageName = "community_add_vote";
		showBackNavigation(1);
		
		moduleId = extras2.getInt("modiule_id");
		initViews();
		initCallbacks();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		moduleName = extras2.getString("modiule_name");
        toolbar.setTitle(moduleName);
        // A share id above -1 is handled once. If the share succeeded, the flag is cleared and
        // message 0 is posted; otherwise the id is reset to -1. In both cases the screen returns
        // RESULT_OK and finishes.
        if (AppPrefs.getShareId(application2) > -1){
			if (AppPrefs.isShareSucc(application2)){
				AppPrefs.setShareSucc(application2, false);
				handler.sendEmptyMessage(0);
			} else {
				AppPrefs.setShareId(application2, -1);
			}
			setResult(RESULT_OK);
			finish();
		}
	}

}
