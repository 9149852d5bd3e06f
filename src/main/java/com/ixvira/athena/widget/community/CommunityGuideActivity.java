/*
 * Shows the first-run module guide: onCreate builds the request callback, then a RefreshSwiperList
 * over the swipe layout and list with the guide adapter and refresh listener, and starts the first
 * load at once.
 */
package com.ixvira.athena.widget.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * First-run community guide: one row per module to start in. Picking one opens its post list.
 */
public class CommunityGuideActivity extends BaseActivity {
    RefreshSwiperList refreshList;
    BaseResponseListener request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_guide);
        showBackNavigation(1);
        // Created before the list is wired and refreshed, so it exists when the first load begins.
        request = new CommunityGuideCallback(this, this);
        refreshList = new RefreshSwiperList(this, (SwipeRefreshLayout) findViewById(R.id.swipe_container),
                (ListView) findViewById(R.id.community_list));
        refreshList.setAdapter(new CommunityGuideAdapter(this, this));
        refreshList.setmRefreshListener(new CommunityGuideRefreshListener(this));
        refreshList.refreshList();
    }
}
