/*
 * Shows the articles under one tag as swipeable pages, with one ReadSubFragment for each child
 * tag. onCreate only reads the tag id and name. onResume calls init, which binds the views,
 * creates the loader and requests the child tags behind a loading dialog. When the tags arrive,
 * onTagsLoaded adds a fallback tag for the parent id if the list is empty, builds the pager and
 * hides the dialog. Each page loads its data when it becomes selected.
 */
package com.ixvira.athena.widget.read;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.api.ReadDataLoader;
import com.ixvira.athena.model.ReadTagData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.BaseFragment;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;

import java.util.ArrayList;
import java.util.List;

public class ReadSubActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private MyViewPagerAdapter pagerAdapter;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] titles;
    private List<BaseFragment> fragments;
    List<ReadTagData> tags;
    int tagId;

    private ReadDataLoader dataLoader;
    BaseResponseListener loadCallback;
    private String tagName;
    protected PreloadDialog progressDialog;

    int selectedPosition = -1;

    private void loadTags() {
        showLoading();
        dataLoader.load(tagId, loadCallback);
    }

    private void initLoader() {
        dataLoader = new ReadDataLoader();
        loadCallback = new ReadTagResponseCallback(this, application2);
    }

    final void onTagsLoaded() {
        // Guarantees at least one page: an empty result gives a single page built from tagId
        // itself.
        if (tags == null || tags.size() < 1) {
            ReadTagData tag = new ReadTagData();
            tag.setId(tagId);
            tag.setName("全部");
            tags.add(tag);
        }
        setupPager();
        hideLoading();
    }

    private void bindViews() {
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tags = new ArrayList<>();

    }

    private void setupPager() {
        if (tags != null) {
            int size = tags.size();
            titles = new String[size];
            fragments = new ArrayList<>();
            for (int index = 0; index < size; index++) {
                ReadTagData tag = tags.get(index);

                titles[index] = tag.getName();
                // Each fragment receives its tag id and its position, so titles and fragments stay
                // aligned by index.
                fragments.add(ReadSubFragment.newInstance(tag.getId(), index));
            }

            pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, fragments);

            viewPager.setAdapter(pagerAdapter);
            // Keeps up to three pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(3);
            // The listener is removed and then added, so repeated setupPager calls never register
            // it twice.
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);

            // The tab bar is shown only for three or more tags; with one or two tags it is hidden.
            if (size > 2) {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabsFromPagerAdapter(pagerAdapter);
            }else{
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    public void showLoadingDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new PreloadDialog(this);
        }
        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    public void init() {
        bindViews();
        initLoader();
        loadTags();
    }

    public void showLoading() {
        showLoadingDialog(null);
    }

    public void hideLoading() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_sub_activity);
        showBackNavigation(1);

        pageRefer = "read_sub";
        if (extras2 != null) {
            // The defaults are 0 and an empty name when the extras lack these keys.
            tagId = extras2.getInt("read_tagid", 0);
            tagName = extras2.getString("read_pname", "");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The page position indexes fragments directly because both were built in tag order.
        fragments.get(position).loadData();
    }

    boolean firstResume = true;
    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set only on the first resume.
        if (firstResume) {
            toolbar.setTitle(tagName);
        }
        // Runs on every resume, so the tags are requested again and the pager is rebuilt each
        // time.
        init();
        firstResume = false;
    }
}
