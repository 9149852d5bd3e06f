/*
 * Builds the community tab: loadData binds the swipe layout and list into a RefreshSwiperList with
 * the module adapter and refresh listener, keeps a callback for module requests, starts the first
 * load, and opens the guide while the stored community status is still -1.
 */
package com.ixvira.athena.widget.community;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.widget.BaseFragment;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * Community tab of MainActivity: the sections and their modules. Before the first module is picked
 * (community status -1) it opens the guide.
 */
public class CommunityFragment extends BaseFragment<MainActivity> {

    RefreshSwiperList refreshList;
    BaseResponseListener modulesCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community, container, false);
    }

    @Override
    public void loadData() {
        refreshList = new RefreshSwiperList(activity, (SwipeRefreshLayout) getViewById(R.id.swipe_container),
                (ListView) getViewById(R.id.community_list));
        refreshList.setAdapter(new CommunityFragmentAdapter(this, activity));
        refreshList.setmRefreshListener(new CommunityFragmentRefreshListener(this));
        // Set before the first refreshList() below, so it already exists when that load starts.
        modulesCallback = new CommunityFragmentCallback(this, application);
        refreshList.refreshList();
        // The status is read on every loadData, so the guide opens again each time it is still -1;
        // the list has already begun loading behind it.
        if (AppPrefs.getCommunityStatus(application) == -1) {
            openActivity(CommunityGuideActivity.class);
        }
    }
}
