/*
 * Shows the signed-in user's results as a paged pull-to-refresh list and opens a detail screen for
 * the tapped entry. onCreate binds a RefreshSwiperList to the swipe layout and list view and
 * registers callbacks on it. It then builds the shared getResultListener and starts the first
 * load. getData sends TaskService.getResultList with that listener. The listener parses the reply,
 * passes page numbers and rows to mRefList, and closes the loading state whether the request fails
 * or succeeds. MyResultAdapter renders each row and caches its views in a ViewHolder.
 */
package com.ixvira.athena.widget.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.model.ResultItemData;
import com.ixvira.athena.model.ResultListData;
import com.ixvira.athena.service.TaskService;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.utils.ControlActivityutil;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.BaseRefreshAdapter;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class InterviewResultActivity extends BaseActivity {
    VolleyListener getResultListener;

    RefreshSwiperList mRefList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inter_result_activity);
        pageName = "inter_result_list";

        initView();
        // getData reads the getResultListener field only when it is called, so the listener has to
        // be built before the first load starts on the next line.
        initListener();
        mRefList.loadPage(true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initView() {
        mRefList = new RefreshSwiperList(this, (SwipeRefreshLayout) findViewById(R.id.refresh_view), (ListView) findViewById(R.id.int_result_list));
        mRefList.setAdapter(new MyResultAdapter(this));
        mRefList.setmRefreshListener(new RefreshSwiperList.RefreshListener() {
            @Override
            public void onItemClick(int position){
                // The cast holds because addList on this list only ever receives ResultItemData
                // rows from getResultListener.
                ResultItemData data =(ResultItemData) mRefList.getAdapter().getItem(position);
                startActivity(ControlActivityutil.getGoResultDetailIntent(data.getFlowId(),data.getId(),data.getFlowName(),InterviewResultActivity.this));

            }

            @Override
            public void getData(int tempPage) {
                // The user id comes from mContext.userData and the page number comes from
                // mRefList; the reply arrives in getResultListener.
                TaskService.getResultList(mContext.userData.getId(), tempPage, getResultListener);
            }
        });
    }

    private void initListener(){
        getResultListener = new VolleyListener(mContext){
            @Override
            public void onErrorResponse(VolleyError err) {
                super.onErrorResponse(err);
                // The loading state is closed on failure as well, so a failed request does not
                // leave the refresh indicator running.
                mRefList.closeLoading();
            }

            @Override
            public void onResponse(String result) {
                Log.e("result_resultlist", result);
                FFResponse<ResultListData> response = JsonUtils.fromJson(result, new TypeReference<FFResponse<ResultListData>>() {
                });

                // There are three outcomes: an unparsable reply gives a generic toast, a status of
                // "error" shows the server's message, and anything else is treated as data.
                // Calling equals on the literal also copes with a null status.
                if (response == null) {
                    ToastUtils.showShort(mContext, "请求服务器出错");
                } else if ("error".equals(response.status)) {
                    ToastUtils.showShort(mContext, response.error);
                } else {

                    List<ResultItemData> dataList = response.data.getResult();

                    // A null result list shows a toast and leaves the page info unchanged. An
                    // empty but non-null list still goes to setPageInfo and addList.
                    if(dataList != null){
                        int page =  response.data.getPage();
                        int totalPage = response.data.getTotalPage();
                        mRefList.setPageInfo(page,totalPage);
                        mRefList.addList(dataList);
                    }else{
                        ToastUtils.showShort(mContext, "还没有做个测试");
                    }

                }

                // This runs after every parsed outcome, so each response ends the loading state
                // exactly once.
                mRefList.closeLoading();
            }
        };
    }
    
    /**
     * The items and inflater used in getView come from BaseRefreshAdapter.
     */
    public class MyResultAdapter extends  BaseRefreshAdapter {

        public MyResultAdapter(Context mContext) {
            super(mContext);
        }

        public boolean isChildSelectable(int groupPosition,
                                         int childPosition) {
            return true;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            // A new row inflates resultlist_child_item and stores its three views in a holder
            // attached as the tag. A recycled row takes the holder back from the tag instead of
            // calling findViewById again.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.resultlist_child_item, null);
                holder.name = (TextView) view.findViewById(R.id.jobitem_name);
                holder.time = (TextView) view.findViewById(R.id.jobitem_time);
                holder.image = (ImageView) view.findViewById(R.id.jobitem_img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            ResultItemData resultItemData = (ResultItemData) items.get(i);

            holder.name.setText(resultItemData.getFlowName());

            // A commentStatus of 0 shows the chulizhong1 icon, and any other value shows
            // yidianping.
            if(resultItemData.getCommentStatus() == 0){
                holder.image.setBackgroundResource(R.mipmap.chulizhong1);
            }else{
                holder.image.setBackgroundResource(R.mipmap.yidianping);
            }


            // The time is cleared when createTime is null, because a recycled row would otherwise
            // keep the previous item's time.
            if(resultItemData.getCreateTime() != null){
                holder.time.setText(FormatUtil.formatDate(resultItemData.getCreateTime(), "yyyy-MM-dd HH:mm"));
            }else{
                holder.time.setText("");
            }


            return view;
        }
    }

    /**
     * Holds the three child views of one row so that recycled rows skip the view lookups.
     */
    private static class ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView time;
    }
}
