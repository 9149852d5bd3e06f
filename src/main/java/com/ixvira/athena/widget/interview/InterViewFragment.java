/*
 * Lists job categories in an expandable list and starts the interview flow when a job is tapped.
 * loadData creates the dialog, builds the views, creates the response listener and sends the first
 * request. Pull-to-refresh and scrolling later call the same loadJobList. On success the listener
 * stores the parsed categories in jobCategories and passes that same list to MyJobAdapter, which
 * puts an empty divider group after each category. The isLoading flag, set by loadJobList and
 * cleared by closeLoadingTips, lets only one request run at a time, and a child tap saves the
 * chosen job in InterViewFlowManager for the activities that follow.
 */
package com.ixvira.athena.widget.interview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.model.JobCateListData;
import com.ixvira.athena.model.JobData;
import com.ixvira.athena.service.JobService;
import com.ixvira.athena.utils.ControlActivityutil;
import com.ixvira.athena.utils.InterViewFlowManager;
import com.ixvira.athena.utils.SwipeLayoutUtils;
import com.ixvira.athena.widget.BaseFragment;
import com.ixvira.athena.widget.LoadingFooterView;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class InterViewFragment extends BaseFragment implements VolleyListener.ILoadingStatus {
    private ExpandableListView jobListView;
    MyJobAdapter myJobAdapter;
    private PreloadDialog preloadDialog;
    private LoadingFooterView loadingFooterView;
    private SwipeRefreshLayout refView;
    /**
     * page and totalPage are only compared in onScroll, whose load-more branch runs only while the
     * two differ.
     */
    private int page = 1;
    private int totalPage = 1;
    private boolean isFresh = false;
    /**
     * Starts empty so nothing reads null before the first reply, and each successful response
     * replaces it; goInterviewFlow reads it by category index.
     */
    private ArrayList<JobCateListData> jobCategories=new ArrayList<>();
    private VolleyListener jobListener;
    /**
     * Guards against overlapping requests: set in loadJobList and cleared in closeLoadingTips on
     * both the success path and the error path.
     */
    private boolean isLoading;

    public InterViewFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.main_interview_fragment,container,false);
        pageTag="interview_fragment";
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Part of VolleyListener.ILoadingStatus; closeLoadingTips also calls it to release the guard
     * once a reply or an error has been handled.
     */
    @Override
    public void setLoading(boolean isLoading) {
        this.isLoading=isLoading;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * The order matters: preloadDialog and jobListener must exist before loadJobList runs, because
     * it shows the first and passes the second to JobService.
     */
    @Override
    public void loadData() {
        Log.e("INTER_FRAG", "init");
        preloadDialog = new PreloadDialog(activity, true);
        initViews();
        initLisitener();
        loadJobList(true);
        needsInitialLoad=false;
    }

    private void initViews() {
        // The inflated layout's root view must be a SwipeRefreshLayout, or this cast throws
        // ClassCastException.
        refView = (SwipeRefreshLayout) rootView;
        SwipeLayoutUtils.setColor(refView);
        jobListView = (ExpandableListView) getViewById(R.id.interview_list);
        loadingFooterView = new LoadingFooterView(activity, jobListView, "就这么多了，就这么多了");
        // Pull-to-refresh starts off and is switched on by onScroll once the list is at its top.
        refView.setEnabled(false);
        refView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadJobList(true);
            }
        });
        jobListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Turns pull-to-refresh on when the first visible row is row 0 and no refresh is
                // already running.
                if (firstVisibleItem == 0 && !refView.isRefreshing()) {
                    refView.setEnabled(true);
                }
                if (totalPage != page) {
                    if ((totalItemCount > 0) && (firstVisibleItem > 0)) {
                        // Loads more when there are over 20 rows and 20 or fewer remain from the
                        // first visible one. With 45 rows and firstVisibleItem 26, 45 - 26 = 19,
                        // so a request is made. The counts are flat rows, so category, divider,
                        // job and footer rows all count.
                        if (totalItemCount > 20 && (totalItemCount - firstVisibleItem) <= 20) {
                            loadJobList(false);
                        }
                    }
                }
            }
        });
        // The footer is added before setAdapter, as older Android versions require. It is not
        // selectable, so taps on it do nothing.
        jobListView.addFooterView(loadingFooterView.getFooterView(), null, false);
        myJobAdapter = new MyJobAdapter(activity);
        jobListView.setAdapter(myJobAdapter);
        jobListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                goInterviewFlow(groupPosition,childPosition);
                // Returning true marks the click as handled.
                return true;
            }
        });

    }

    private void goInterviewFlow(int groupPosition, int childPosition) {
        // Groups are divided by 2 because addList puts an empty divider group after every
        // category. Adapter group 4 is therefore jobCategories[2]. Divider groups have no jobs, so
        // no child click arrives from them.
        InterViewFlowManager.getInst().setJobData(jobCategories.get(groupPosition/2).getJobs().get(childPosition));
        startActivity(ControlActivityutil.getNextStepIntent(activity,0,null));
    }

    /**
     * Calls made while a request is in flight are dropped, not queued. Refresh and load-more send
     * the same request, since getJobList receives only the listener.
     */
    private void loadJobList(boolean isRefresh) {
        if (!isLoading) {
            isFresh = isRefresh;
            isLoading=true;
            preloadDialog.show();
            JobService.getJobList(jobListener);
            loadingFooterView.hiderFooter();
        }
    }


    private void initLisitener() {
        jobListener = new VolleyListener(application) {

            @Override
            public void onErrorResponse(VolleyError err) {
                // closeLoadingTips runs on failure too; without it isLoading would stay true and
                // every later loadJobList call would be ignored.
                super.onErrorResponse(err);
                Log.e("err", err.toString());
                closeLoadingTips();
            }

            @Override
            public void onResponse(String result) {
                Log.e("result",result);
                FFResponse<ArrayList<JobCateListData>> response = JsonUtils.fromJson(result, new TypeReference<FFResponse<ArrayList<JobCateListData>>>() {
                });
                // A null parse result is shown as a generic server-error toast, and a status of
                // "error" shows the server's own message; in both cases the adapter keeps its old
                // content.
                if (response == null) {
                    ToastUtils.showShort(application, "请求服务器出错");
                } else {
                    if ("error".equals(response.status)) {
                        ToastUtils.showShort(application, response.error);
                    } else {
                        // jobCategories is replaced, not appended to. It must stay in step with the
                        // adapter's list, because goInterviewFlow indexes it.
                        jobCategories=response.data;
                        myJobAdapter.addList(jobCategories);
                        // initInfos is skipped once the activity is finishing.
                        if(!activity.isFinishing()){
                            initInfos();
                        }
                    }
                }
                // Runs after every outcome (null, error or success), so the dialog, spinner,
                // footer and guard are always reset.
                closeLoadingTips();
            }
        };

    }

    private void initInfos() {

    }

    /**
     * Each indicator is closed only if it is active. The dialog is left alone while the activity
     * is finishing, because its window is being torn down.
     */
    private void closeLoadingTips() {
        if (preloadDialog.isShowing()&&!activity.isFinishing()) {
            preloadDialog.dismiss();
        }

        if (refView.isRefreshing()) {
            refView.setRefreshing(false);
        }

        if (loadingFooterView.isLoading) {
            loadingFooterView.endLoading();
        }
        setLoading(false);
    }
/**
 * Holder for group rows. For divider rows both fields stay null, because the divider layout is
 * never searched.
 */
private static class ViewHolder{
    public ImageView image;
    public  TextView name;
}
    /**
     * Holder for job rows: imaged1 is shown only on a category's first job and imaged2 on every
     * job except its last.
     */
    private static  class ViewChildHolder{
        public  ImageView imaged1,imaged2;
        public TextView name;
    }


    // 增加一个adapter
    public class MyJobAdapter extends BaseExpandableListAdapter {
        /**
         * Categories interleaved with dividers: n categories give 2n groups, with category i at 2i
         * and its divider at 2i + 1.
         */
        private ArrayList<JobCateListData> lists = new ArrayList<>();
        private LayoutInflater inflate;
        int viewWidth=0;
        int viewHeight=0;
        public MyJobAdapter(Context context) {
            inflate = LayoutInflater.from(context);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return lists.get(groupPosition).getJobs().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which is why hasStableIds returns false.
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            JobCateListData data = lists.get(groupPosition);
            // A group whose getJobs is null reports zero children, so it shows no job rows.
            return data.getJobs() == null ? 0 : data.getJobs().size();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
            ViewChildHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewChildHolder();
                convertView = inflate.inflate(R.layout.joblist_child_item, null);
                viewHolder.imaged1= (ImageView) convertView.findViewById(R.id.jobitem_d1);
                viewHolder.imaged2= (ImageView) convertView.findViewById(R.id.jobitem_d2);
                viewHolder.name= (TextView) convertView.findViewById(R.id.jobitem_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewChildHolder) convertView.getTag();
            }
            JobData job = lists.get(groupPosition).getJobs().get(childPosition);
            viewHolder.name.setText(job.getName());
            // With three jobs, job 0 shows both images, job 1 shows only imaged2 and job 2 shows
            // neither; a lone job shows only imaged1.
            if(childPosition!=0){
                viewHolder.imaged1.setVisibility(View.GONE);
            }else{
                viewHolder.imaged1.setVisibility(View.VISIBLE);
            }
            if(!isLastChild){
                viewHolder.imaged2.setVisibility(View.VISIBLE);
            }else{
                viewHolder.imaged2.setVisibility(View.GONE);
            }
            return convertView;
        }
        @Override
        public Object getGroup(int groupPosition) {
            return lists.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return lists.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {

        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
            //伪造二种分组类型，类型一为有二级列表文件，类型二无二级列表选项
            JobCateListData category = lists.get(groupPosition);
            // A group counts as a divider when its name is null or empty. This covers the dividers
            // from addList and also any category sent without a name.
            int isDivide=0;
           if(TextUtils.isEmpty(category.getName())){
               isDivide=1;
           }
            ViewHolder viewHolder;
            // A recycled row is reused only if the type stored under the jobitem_g_name key
            // matches; otherwise a fresh row of the right layout is inflated.
            if (convertView != null&&(int)convertView.getTag(R.id.jobitem_g_name)==isDivide) {
                viewHolder = (ViewHolder)  convertView.getTag();
            } else {
                viewHolder = new ViewHolder();
                if(isDivide==0){
                    convertView =inflate.inflate(R.layout.joblist_group_item,null);
                    viewHolder.name= (TextView) convertView.findViewById(R.id.jobitem_g_name);
                    viewHolder.image= (ImageView) convertView.findViewById(R.id.jobitem_g_arrow);
                }else{
                    convertView =inflate.inflate(R.layout.joblist_divide_item,null);
                }
                convertView.setTag(viewHolder);
                // The type goes under its own key because the plain tag already holds the
                // ViewHolder.
                convertView.setTag(R.id.jobitem_g_name,isDivide);
            }
            if(isDivide==0){
                viewHolder.name.setText(category.getName());
                // The arrow follows the expand state: up while expanded, down while collapsed.
                if(isExpanded){
                    viewHolder.image.setImageResource(R.mipmap.arrow_up);
                }else{
                    viewHolder.image.setImageResource(R.mipmap.arrow_down);
                }
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
        }
        /**
         * Replaces everything: a null list leaves the adapter with no groups, and [A, B] becomes
         * [A, divider, B, divider], which is four groups.
         */
        public void addList(ArrayList<JobCateListData> newLists) {
                    lists.clear();
            if (newLists == null) {
                 notifyDataSetChanged();
            } else {
                int count = newLists.size();
                for (int i = 0; i < count; i++) {
                    lists.add(newLists.get(i));
                    JobCateListData divider =new JobCateListData();
                    divider.setName("");
                    lists.add(divider);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Returns the adapter's own list, dividers included, not a copy.
         */
        public ArrayList<JobCateListData> getLists() {
            return lists;
        }

        @Override
        public boolean isEmpty() {
            // Always false, so the list is never treated as empty, even with zero groups.
            return false;
        }
    }


}
