/*
 * Drives a management tab that swaps among three lazily inflated panels: guest, application audit
 * and mentor. refreshView picks the panel from the login state, the user's mentor flag and
 * applyStat. Each show method hides the other inflated stubs before it inflates or reveals its
 * own. The three inflate listeners set the *Inflated flags these methods read, so each stub is
 * inflated once and only toggled after that. loadApplyStat fetches the status through
 * ApplyMentorRequest, which writes applyStat and calls refreshView, and results from the login and
 * apply screens come back through onActivityResult.
 */
package com.ixvira.athena.widget.man;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixvira.athena.R;
import com.ixvira.athena.api.ApplyLogService;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.ApplyMentorStat;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.widget.BaseFragment;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.athena.widget.man.helper.ApplyAuditHelper;
import com.ixvira.athena.widget.man.helper.ManagerHelper;
import com.ixvira.athena.widget.mine.LoginActivity;
import com.ixvira.athena.widget.mine.MineMentorDateActivity;

public class ManageFragment extends BaseFragment implements View.OnClickListener {

	private ViewStub guestStub, mentorStub, auditStub;
	private ApplyAuditHelper auditHelper;
	private ManagerHelper managerHelper;
	private ApplyLogService statService = new ApplyLogService();
    /**
     * Package-private so the stub inflate listeners can set them; they start false and are only
     * ever set to true.
     */
    boolean guestInflated = false, auditInflated = false, mentorInflated = false;
    /**
     * Replaced from the fragment arguments in onCreate, by ApplyMentorRequest and by the apply
     * screen's result; refreshView treats null like status 0.
     */
    ApplyMentorStat applyStat = new ApplyMentorStat();
    /**
     * Shared with the helpers and ApplyMentorRequest; the helpers keep the instance they were
     * given when they were created, while loadApplyStat swaps in a fresh one.
     */
    PreloadDialog panelLoadingDialog;
    
    /**
     * Creates the manager helper once and reuses it, but reloads mentor data each time the mentor
     * panel is shown; the click targets live in the mentor layout, so this must run after that
     * stub is inflated.
     */
    private void bindButtons() {
    		if(managerHelper == null){
    			managerHelper = ManagerHelper.create(activity, panelLoadingDialog);
    		}
    		managerHelper.loadMentor();
		getViewById(R.id.apply_fans_contain).setOnClickListener(this);
        getViewById(R.id.apply_recommend_contain).setOnClickListener(this);
        getViewById(R.id.apply_recommend_mentor).setOnClickListener(this);
        getViewById(R.id.apply_recommend_modify).setOnClickListener(this);
        getViewById(R.id.apply_topic_set).setOnClickListener(this);
        getViewById(R.id.apply_topic_shelve).setOnClickListener(this);
        getViewById(R.id.apply_fans_read).setOnClickListener(this);
        getViewById(R.id.apply_about_me).setOnClickListener(this);
    }
    
	/**
	 * Logged-out users, and logged-in non-mentors with no stat or with status 0, get the guest
	 * panel; mentors get the mentor panel; any other status gets the audit panel. For example, a
	 * non-mentor whose auditStatus is 1 sees the audit panel.
	 */
	final void refreshView() {
        if (application.isLoggedIn()){
	    		if(application.userData.mentor){
	    			showMentorView();
	    		} else {
	    			if(applyStat == null || applyStat.auditStatus == 0){
	    				showGuestView();
	    			} else {
	    				showAuditView();
	    			}
	    		}
        } else {
        		showGuestView();
        }
	}
    
    /**
     * Hides whichever other panels exist, then inflates the mentor panel on first use or reveals
     * it; bindButtons comes last because its views exist only after inflation.
     */
    private void showMentorView() {
    		if(guestInflated){
    			guestStub.setVisibility(View.GONE);
    		}
    		if(auditInflated){
    			auditStub.setVisibility(View.GONE);
    		}
		if (!mentorInflated) {
			mentorStub.inflate();
		} else {
			mentorStub.setVisibility(View.VISIBLE);
		}
		this.bindButtons();
	}
    
    /**
     * The quick-apply button is looked up and bound on every call, after the guest stub has been
     * inflated or revealed.
     */
    final void showGuestView() {
    		if(guestInflated){
    			guestStub.setVisibility(View.VISIBLE);
    		} else {
    			guestStub.inflate();
    		}
    		if(mentorInflated){
    			mentorStub.setVisibility(View.GONE);
    		}
    		if(auditInflated){
    			auditStub.setVisibility(View.GONE);
    		}
    		getViewById(R.id.apply_passcode).setOnClickListener(this);
	}
    
    /**
     * First use is keyed on auditHelper being null, so the stub, its enter button and the helper
     * are set up together on the first call and later calls only reveal the stub; audit logs
     * reload on every call.
     */
    private void showAuditView() {
    		if(guestInflated){
    			guestStub.setVisibility(View.GONE);
    		}
    		if(mentorInflated){
    			mentorStub.setVisibility(View.GONE);
    		}
    		if(auditHelper == null){
    			auditStub.inflate();
    			getViewById(R.id.enter).setOnClickListener(this);
    			auditHelper = ApplyAuditHelper.create(activity, panelLoadingDialog);
    		}
    		if(auditInflated){
    			auditStub.setVisibility(View.VISIBLE);
    		}
    		auditHelper.loadLogs();
	}
    
	@Override
	public void loadData() {
		panelLoadingDialog = new PreloadDialog(activity);
		guestStub = (ViewStub) getViewById(R.id.user_view_guest_stub);
		mentorStub = (ViewStub) getViewById(R.id.user_mentor_view_stub);
		auditStub = (ViewStub) getViewById(R.id.user_apply_info_stub);
		// The listeners are attached before refreshView so the first inflate sets its flag;
		// without the flag a later show would call inflate again, which fails once a ViewStub has
		// left its parent.
		guestStub.setOnInflateListener(new RecommendStubInflateListener(this));
		mentorStub.setOnInflateListener(new MentorStubInflateListener(this));
		auditStub.setOnInflateListener(new AuditStubInflateListener(this));
		refreshView();
	}

	/**
	 * Replaces the loading dialog with a new one shown during the query. ApplyMentorRequest
	 * receives the result.
	 */
	public void loadApplyStat() {
		panelLoadingDialog = new PreloadDialog(activity, false);
		panelLoadingDialog.show();
		this.statService.requestMentorStat(new ApplyMentorRequest(this, application));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// These codes match the openActivityForResult calls in onClick: ACTIVITY_REQ_CODE_LOGIN from
		// login, 1 from about me and 32773 from the apply screen.
		switch (requestCode) {
		case UserConstant.ACTIVITY_REQ_CODE_LOGIN: {
			if (resultCode == Activity.RESULT_OK) {
				// Only a successful login fetches the apply status, and its callback then
				// refreshes the panel.
				loadApplyStat();
			}
			break;
		}
		case 1: {
			// Returning from the about-me screen reloads mentor data through the helper created in
			// bindButtons, whatever the result code.
			managerHelper.loadMentor();
			break;
		}
		case 32773: {
			if (data != null) {
				// A missing result keeps the previous stat; only a returned status of 1 switches
				// to the audit panel, and other values leave the current panel as it is.
				applyStat = (ApplyMentorStat) data.getSerializableExtra("apply_stat");
			}
			if (applyStat != null && applyStat.auditStatus == 1) {
				showAuditView();
			}
			break;
		}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_fans_contain: {//粉丝 
			openActivity(MineFollowListActivity.class);
			break;
		}
		case R.id.apply_recommend_contain:
		case R.id.apply_fans_read: {//知识分享
			openActivity(MineRecommendListActivity.class);
			break;
		}
		case R.id.apply_recommend_mentor:
		case R.id.apply_recommend_modify: {//个人首页
			startActivity(IntentFactory.mentorMainPage(application.userData.id, activity));
			break;
		}
		case R.id.apply_about_me: {//关于我
			openActivityForResult(AboutMeActivity.class, 1);
			break;
		}
		case R.id.apply_topic_set: {//主题管理
			openActivity(DragTopicListActivity.class);
			break;
		}
		case R.id.apply_topic_shelve: {
			openActivity(MineMentorDateActivity.class);
			break;
		}
		// The enter button and quick apply both use request code 32773, so their results are
		// handled the same way.
		case R.id.enter: {
			openActivityForResult(ApplyMentorActivity.class, 32773);
			break;
		}
		case R.id.apply_passcode: {
			// 快速申请
			if (application.isLoggedIn()) {
				// Logged-in users go straight to the apply screen; others log in first, and a
				// successful login leads to loadApplyStat in onActivityResult.
				openActivityForResult(ApplyMentorActivity.class, 32773);
			} else {
				openActivityForResult(LoginActivity.class, UserConstant.ACTIVITY_REQ_CODE_LOGIN);
			}
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null, so the fragment needs an arguments Bundle; a missing
		// apply_stat key leaves applyStat null, which refreshView treats as status 0.
		applyStat = (ApplyMentorStat) getArguments().get("apply_stat");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view itself.
		return inflater.inflate(R.layout.main_man, container, false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Acts only when the tab becomes visible. Logged-in non-mentors refetch their apply stat,
		// and everyone else gets the panel of their state.
		if (!hidden && application != null) {
            if (application.isLoggedIn() && !application.userData.isMentor()) {
            		loadApplyStat();
            } else {
            		refreshView();
            }
		}
	}
}
