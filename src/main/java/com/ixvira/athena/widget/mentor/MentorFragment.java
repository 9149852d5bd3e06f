/*
 * Shows the mentor list under a horizontally scrolling row of filter tabs. loadData binds the
 * views, creates the callbacks and requests the filter list. setupFilters turns the filters list
 * into radio buttons, using the first entry for the fixed "all" button. selectFilter stores a
 * position and its filter id in selectedPosition and filterId, then reloads the list. scrollToTab
 * slides the tab row so a chosen tab sits centred. filterId can also come from the "arg_filter"
 * argument, and it decides which tab starts checked.
 */
package com.ixvira.athena.widget.mentor;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.api.mentor.MentorService;
import com.ixvira.athena.model.MentorFilterData;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.views.TabScroll;
import com.ixvira.athena.widget.BaseFragment;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.seiya.service.BaseResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 导师列表页创建
 */
public class MentorFragment extends BaseFragment<MainActivity> {

    RefreshSwiperList swiperList;
    private TabScroll tabScroll;

    int filterId;
    int selectedPosition =-1;
    List<MentorFilterData> filters;
    RadioGroup filterGroup;
    boolean needsRefresh, overflow;
    RadioButton allButton;
    ImageView moreArrow;
    BaseResponseListener mentorCallback,filterCallback;

    /**
     * Filter buttons keyed by filter id, used by checkFilter. The all button is not in this map,
     * and checkFilter ignores values of 0 and below.
     */
    private SparseArray<RadioButton> buttonsById = new SparseArray<>();

    public static MentorFragment newInstance(int tabId) {
        MentorFragment fragment = new MentorFragment();
        Bundle arg = new Bundle();
        arg.putInt("arg_filter", tabId);
        fragment.setArguments(arg);
        return fragment;
    }

    //滚动当前tab到屏幕中心
    final void scrollToTab(int checkedId){
        View targetView = this.getViewById(checkedId);
        int []position=new int[2];
        targetView.getLocationOnScreen(position);
        // Left screen edge that centres the tab in the strip to the right of allButton: (screen +
        // allButton - tab)/2. Example: screen 1080, allButton 120 and tab 200 give 500, so a tab
        // at screen x 700 needs scrollBy 200.
        int widthScreenHalf = (application.getScreenWidth() + allButton.getWidth() - targetView.getWidth()) >> 1;
        if (position[0]!=widthScreenHalf) {
            int scrollViewWid = filterGroup.getWidth();
            int targetX=Float.valueOf(targetView.getX()).intValue();
            int scrollBy = position[0] - widthScreenHalf;
            if (scrollBy > 0) {
                // Scrolls right by the full amount only while the tab's x plus that amount stays
                // inside the group width.
                if (targetX + scrollBy < scrollViewWid) {
                    this.tabScroll.smoothScrollBy(scrollBy, 0);
                } else {
                    if (targetView.getWidth() + targetX < scrollViewWid){
                        int[] scrollLoc= new int[2];
                        this.filterGroup.getLocationOnScreen(scrollLoc);
                        // Otherwise, when the tab ends inside the group, scrolls by the group's
                        // screen x plus the amount by which the group is wider than the screen.
                        int right = scrollViewWid - application.getScreenWidth();
                        int delta = scrollLoc[0] + right;
                        this.tabScroll.smoothScrollBy(delta, 0);
                    }
                }
            } else {
                // Scrolling left is limited by the tab's x: if the full amount would go past the
                // group's start, the row scrolls back by targetX instead.
                if (targetX + scrollBy > 0) {
                    this.tabScroll.smoothScrollBy(scrollBy, 0);
                } else {
                    this.tabScroll.smoothScrollBy(-targetX, 0);
                }
            }
        }
    }

    final void selectFilter(int checkPosition) {
        selectedPosition=checkPosition;
        // checkPosition indexes filters, so filterId becomes that filter's id, not its position;
        // the list then reloads.
        filterId=filters.get(checkPosition).getId();
        swiperList.refreshList();
    }

    private void loadFilters() {
        //获取顶部筛选数据
        showLoading();
        // The loading indicator shown here is hidden at the end of setupFilters.
        MentorService.fetchFilters(filterCallback);
    }

    private void createCallbacks() {
        filterCallback = new MentorFilterCallback(this,application);
        mentorCallback = new MentorPageCallback(this,application);
    }

    //初始化顶部筛选数据
    final void setupFilters() {
        // An empty list gets a single "全部" entry with id 0, so buildFilterButtons has an item 0
        // for allButton.
        if(filters==null||filters.size()<1) {
            MentorFilterData f = new MentorFilterData();
            f.setId(0);
            f.setName("全部");
            filters.add(f);
        }
        buildFilterButtons();
        hideLoadingDialog();
    }

    private void initViews(){
        moreArrow = (ImageView) getViewById(R.id.mentor_more);

        this.tabScroll= (TabScroll) this.getViewById(R.id.mentor_filter_scroll_view);
        this.tabScroll .setTabOnScrollListener(new MentorScrollListener(this));

        swiperList  = new RefreshSwiperList(activity,(SwipeRefreshLayout)getViewById(R.id.mentor_swipe),(ListView)getViewById(R.id.mentor_swipe_list));
        swiperList.setAdapter(new MentorAdapter(activity));
        swiperList.setmRefreshListener(new MentorRefreshListener(this));

        filterGroup = (RadioGroup) getViewById(R.id.mentor_filter_result);
        filterGroup.setOnCheckedChangeListener(new MentorTopCheckListener(this));

        allButton = (RadioButton) getViewById(R.id.mentor_all);
        allButton.setOnCheckedChangeListener(new MentorAllCheckListener(this));

        // filters starts empty here, and setupFilters adds to it.
        filters = new ArrayList<>();
    }

    private void buildFilterButtons() {
        if(filters!=null){
            int number = filters.size();
            int wordWidth = (int) getResources().getDimension(R.dimen.top_tab_padding);
            // Entry 0 labels allButton; only entries from index 1 onward get inflated buttons.
            this.allButton.setText(filters.get(0).getName());
            allButton.setTag(0);
            for (int i = 1; i < number; i++) {
                MentorFilterData filter = filters.get(i);
                RadioButton filterBtn = (RadioButton) layoutInflater.inflate(R.layout.view_mentor_filter_item, null);
                String btnText =filter.getName();
                // Width grows with the name length plus two characters' worth of padding; a
                // 4-character name with a 30px dimen gives (4 + 2) * 30 = 180px.
                int width = (btnText.length() + 2) * wordWidth;
                filterBtn.setText(btnText);
                // The tag stores the position in filters, while buttonsById is keyed by the
                // filter's id.
                filterBtn.setTag(i);
                buttonsById.put(filter.id, filterBtn);
                filterBtn.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                filterGroup.addView(filterBtn);
                if(filterId==filter.id){
                    filterBtn.setChecked(true);
                }
            }
            // When the tabs together are wider than the screen, overflow is set and the more arrow
            // is shown.
            if ((filterGroup.getWidth() + allButton.getWidth()) > application.getScreenWidth()) {
                overflow = true;
                moreArrow.setVisibility(View.VISIBLE);
            } else {
                overflow = false;
                moreArrow.setVisibility(View.GONE);
            }
            // A filterId of 0, which is both the default from onCreate and the placeholder entry's
            // id, checks the all button.
            if(filterId ==0){
                allButton.setChecked(true);
            }
        }
    }


    //初始化组件和数据。请求网络
    @Override
    public void loadData() {
        this.initViews();
        // Callbacks are created before loadFilters, which passes filterCallback to the request.
        this.createCallbacks();
        this.loadFilters();
    }

    //选中顶部筛选
    public void checkFilter(int filterVal) {
        // Values of 0 or below are ignored. A positive id must have a built button, because
        // SparseArray.get returns null for unknown keys.
        if(filterVal>0){
            buttonsById.get(filterVal).setChecked(true);
        }
    }

    //标记需要刷新
    public void markNeedsRefresh() {
        this.needsRefresh = true;
    }


    //生命周期操作
    //创建
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // Defaults to 0 when the argument is absent, which leads buildFilterButtons to check
            // the all button.
            filterId = arg.getInt("arg_filter", 0);
        }
    }
    //可见
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    //显示
    @Override
    public void onResume() {
        super.onResume();
    }
    //设置视图。
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnedView = inflater.inflate(R.layout.view_mentor_page, container, false);
        pageTag = "mentor_fragment";
        return returnedView;
    }
}
