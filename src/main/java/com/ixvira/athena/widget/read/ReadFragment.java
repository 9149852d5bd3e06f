/*
 * Fragment on the main screen that hosts a reading-list panel and, for logged-in users, loads plan
 * info. The first onResume runs loadData once, guarded by needsInitialLoad. loadData builds a
 * ReadFragmentSubPanel over the main container, shows it along with a loading indicator, starts
 * the panel's content load and wires the study-plan button. onHeaderReady hides the indicator, and
 * loadPlan runs on every resume.
 */
package com.ixvira.athena.widget.read;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.PlanApi;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.widget.BaseFragment;
import com.ixvira.athena.widget.MainActivity;

public class ReadFragment extends BaseFragment<MainActivity> {

    View headerView;
    View moreButton;

    View slotView;

    TextView titleView;
    ReadListPanel content;


    final void openLink(int articleId, String url, String title, String imgUrl) {
        // IntentFactory builds the detail intent from the id, URL, title and image, using the host
        // activity as context.
        startActivity(IntentFactory.readDetail(articleId, url, title, imgUrl, activity));
    }

    private void refreshContent() {
        content.show();
        // initViews only shows loading, so the dialog is up before loadContent starts its
        // requests.
        initViews();
        content.loadContent();
    }

    private void initViews() {
        showLoading();
    }

    /**
     * The banner, tabs and first list page are in.
     */
    final void onHeaderReady() {
        hideLoadingDialog();
    }

    private void loadPlan() {
        // Plan info is requested only for a logged-in user; otherwise nothing is loaded.
        if (application.isLoggedIn()) {
            PlanApi.PlanLoader.loadPlanInfo(new ReadFragmentPlanCallback(this));
        }
    }

    @Override
    public void loadData() {
        headerView = getViewById(R.id.main_frame_container);
        content = new ReadFragmentSubPanel(this, activity, headerView);

        refreshContent();
        // headerView must be assigned first; the study-plan button is looked up inside it.
        moreButton = headerView.findViewById(R.id.study_plan_more);
        moreButton.setOnClickListener(new ReadFragmentStudyPlanClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.read_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsInitialLoad) {
            loadData();
            // Cleared after the load, so later resumes only call loadPlan.
            needsInitialLoad = false;
        }

        loadPlan();
    }
}
