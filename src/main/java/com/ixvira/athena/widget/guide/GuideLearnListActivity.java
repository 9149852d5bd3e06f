/*
 * Guide screen that lists learning plans in a one-page swipe list with a header. It extends
 * BaseSwipeActivity: onCreate sets up the list and the response callback, then calls refresh.
 * fetchData requests the plan list with that callback, and createAdapter supplies a single
 * PlanListAdapter. A RESULT_OK returned for request code 36866 closes this screen too, and the
 * back key is ignored.
 */
package com.ixvira.athena.widget.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.api.plan.LearnPlanListRequest;
import com.ixvira.athena.model.PlanListData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.athena.widget.BaseSwipeActivity.BaseRefreshAdapter;
import com.ixvira.seiya.service.BaseResponseListener;

public class GuideLearnListActivity extends BaseSwipeActivity implements View.OnClickListener{
    
    BaseRefreshAdapter<PlanListData> adapter;
    BaseResponseListener callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.guide_learn_list);
        
        // The footer message is set to empty before super.initViews, so no footer text is shown.
        this.footerMessage = "";
        
        super.initViews();
        pageRefer = "learn_list";
        
        // With totalPages set to 1, the list is treated as a single page.
        super.totalPages = 1;
        initListView();
        initCallback();
        
        // fetchData hands callback to the request, so initCallback must run before refresh.
        refresh();
    }
    
    private void initCallback() {
        // The plan-list response goes to a LearnListCallback bound to this activity.
        callback = new LearnListCallback(this, application2);
    }

    private void initListView() {
        findViewById(R.id.back_view).setOnClickListener(this);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        
        // The header is inflated without a parent and added before items load, so it stays above
        // every row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.guide_list_header, null);
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(new LearnListItemClickListener(this));
    }
    
    @Override
    protected void fetchData() {
        // pageNumber is supplied by BaseSwipeActivity.
        LearnPlanListRequest.loadPlanList(pageNumber, callback);
    }

    @Override
    protected BaseRefreshAdapter createAdapter() {
        // The adapter is created once and returned on later calls, so its items survive repeated
        // calls.
        if (adapter == null) {
            adapter = new PlanListAdapter(this, application2, R.layout.guide_list_item);
        }
        return adapter;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 36866:
            // A RESULT_OK from the screen started with 36866 also closes this one.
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
        switch(v.getId()){
        case R.id.back_view:
            finish();
            break;
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
}
