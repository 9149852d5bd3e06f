/*
 * Builds and fills the reading list: a header with four tab buttons and a looping image banner,
 * placed above a swipe-to-refresh list. The constructor creates the loader and the tag, banner and
 * list callbacks. loadContent inflates the header and requests banners while the list has no rows
 * yet; otherwise it calls bindContent. reload renders the banner from shufflings and then
 * refreshes the list. Subclasses supply bindContent and openLink.
 */
package com.ixvira.athena.widget.read;

import android.net.Uri;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.api.ReadDataLoader;
import com.ixvira.athena.api.ShareApi;
import com.ixvira.athena.model.ReadShufflingData;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.DecoratorViewPager;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ReadListPanel {
    BaseActivity activity;
    View parentView;
    RefreshSwiperList refreshList;
    DecoratorViewPager bannerPager;
    TextView titleView;

    /**
     * Banner data read by renderBanner; a null or empty list hides the header block.
     */
    List<ReadShufflingData> shufflings;
    SwipeRefreshLayout swipeLayout;

    private ReadDataLoader dataLoader;
    BaseResponseListener bannerCallback;
    BaseResponseListener listCallback;
    BaseResponseListener tagCallback;


    private LinearLayout indicatorLayout;

    /**
     * Four fixed tab titles with four matching tag id slots; the slots all hold 0 until they are
     * filled.
     */
    String[] tabTitles = {"求职宝典", "职位详解", "经历分享", "专业知识"};
    int[] tabTagIds = new int[4];
    View.OnClickListener tabClickListener = new ReadFragmentTabClickListener(this);
    /**
     * renderBanner posts message 1 to this handler after 4000 ms when there are two or more
     * banners.
     */
    Handler autoScrollHandler = new BannerScrollHandler(this);

    public ReadListPanel(BaseActivity activity, View parentView) {
        this.parentView = parentView;
        this.activity = activity;
        initCallbacks();
    }

    /**
     * The view is added to children before its image is set, so a null picture URL still yields a
     * clickable page that shows only the placeholder.
     */
    private void addBannerItem(ReadShufflingData banner, ArrayList<SimpleDraweeView> children) {
        String imageUrl = banner.getPicUrl();
        SimpleDraweeView view = new SimpleDraweeView(activity);
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.ad_default);
        // FIT_XY stretches the image to fill the page without keeping its aspect ratio.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

        view.setClickable(true);
        view.setOnClickListener(new BannerClickListener(this, banner));

        children.add(view);
        if (imageUrl != null) {
            view.setImageURI(Uri.parse(imageUrl));
        }
    }

    private void initCallbacks() {
        dataLoader = new ReadDataLoader();
        tagCallback = new ReadTagCallback(this, activity);
        bannerCallback = new ReadShufflingCallback(this, activity);
        listCallback = new ReadListResponseCallback(this, activity);
    }

    protected abstract void bindContent();

    private void initHeaderView() {
        View header = LayoutInflater.from(activity).inflate(R.layout.read_list_header, null);

        // All four tabs share one listener, which tells them apart.
        header.findViewById(R.id.tab_study_plan).setOnClickListener(tabClickListener);
        header.findViewById(R.id.tab_study_report).setOnClickListener(tabClickListener);
        header.findViewById(R.id.tab_career_knowledge).setOnClickListener(tabClickListener);
        header.findViewById(R.id.tab_job_description).setOnClickListener(tabClickListener);


        swipeLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swiper_list_main);
        bannerPager = (DecoratorViewPager) header.findViewById(R.id.content_view);
        // The swipe layout is handed to the pager.
        bannerPager.setParent(swipeLayout);
        // The height keeps a 169:360 ratio to the screen width; a 1080 px wide screen gives 1080 *
        // 169 / 360 = 507 px.
        int height = Double.valueOf(((PalaceApplication) activity.getApplication()).screenWidth * 169.0 / 360.0).intValue();
        ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
        params.height = height;
        bannerPager.setLayoutParams(params);

        indicatorLayout = (LinearLayout) header.findViewById(R.id.indicator_ll);
        titleView = (TextView) header.findViewById(R.id.title_view);

        ListView listView = (ListView) parentView.findViewById(R.id.list_main);
        // Not selectable. The header is added before RefreshSwiperList sets the adapter, which
        // older Android versions require for header views.
        listView.addHeaderView(header, null, false);

        refreshList = new RefreshSwiperList(activity, swipeLayout, listView);
        refreshList.setAdapter(new ReadAdapter(activity));
        refreshList.setmRefreshListener(new ReadFragmentRefreshListener(this));
    }

    final void reload() {
        // The banner is rebuilt before the list refresh starts.
        renderBanner();
        refreshList.refreshList();
    }

    /**
     * Builds the banner pages; with several items the last and first are added again at the ends for looping.
     */
    private void renderBanner() {
        int count = 0;
        ArrayList<SimpleDraweeView> children = new ArrayList<>();
        if (shufflings != null && shufflings.size() >= 1) {
            parentView.findViewById(R.id.header_block).setVisibility(View.VISIBLE);

            count = shufflings.size();
            // A single banner gets one page with its title. The indicator is hidden, and no
            // auto-scroll or swipe listener is attached.
            if (count == 1) {
                addBannerItem(shufflings.get(0), children);
                titleView.setText(shufflings.get(0).getTitle());
                indicatorLayout.setVisibility(View.GONE);
            }else{
                indicatorLayout.removeAllViews();
                indicatorLayout.setVisibility(View.VISIBLE);
                // For banners A, B and C the pages are C, A, B, C, A: five pages, with the real
                // items at positions 1 to 3.
                addBannerItem(shufflings.get(count - 1), children);
                for (int j = 0; j < count; j++) {
                    addBannerItem(shufflings.get(j), children);
                    // One dot per real banner; only the first is marked as selected.
                    ViewUtils.addImageView(indicatorLayout, R.drawable.read_indicator_dot, activity, j == 0);
                }
                addBannerItem(shufflings.get(0), children);

            }
        }else{
            parentView.findViewById(R.id.header_block).setVisibility(View.GONE);
        }

        bannerPager.setAdapter(new BannerPagerAdapter(this, children));
        if (count > 1) {
            bannerPager.setOnTouchListener(new SwipeTouchListener(this));
            // Told the total page count (count + 2) and the real count, so it can map page
            // positions onto banner indexes.
            bannerPager.addOnPageChangeListener(new BannerPageChangeListener(this, indicatorLayout, bannerPager, count + 2, count));

            // Starts on page 1, the first real banner, because page 0 is the copy of the last
            // banner.
            bannerPager.setCurrentItem(1);

            titleView.setText(shufflings.get(0).getTitle());
            autoScrollHandler.sendEmptyMessageDelayed(1, 4000L);
        }

    }

    protected abstract void openLink(int articleId, String detailPath, String detailName, String detailPic);

    protected void loadTags() {
        // -1 is passed as the parent tag id when loading the tags.
        dataLoader.load(-1, tagCallback);
    }

    public void show() {
        parentView.setVisibility(View.VISIBLE);
    }

    public void loadContent() {
        // Treated as a first load when the list or its adapter is missing or has no rows; only
        // then are the header built and banners requested.
        if (refreshList == null || refreshList.getAdapter() == null || refreshList.getAdapter().getCount() < 1){
            initHeaderView();
            ShareApi.CommentPageLoader.loadBanners(bannerCallback);
        } else {
            bindContent();
        }
    }

}
