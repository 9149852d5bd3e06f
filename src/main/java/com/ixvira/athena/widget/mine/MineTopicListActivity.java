/*
 * Lists the topics from the current user's mentor main info, using the refresh, footer and
 * empty-state handling of BaseSwipeActivity. onCreate builds the adapter and configures the footer
 * and the empty state, then calls refresh. The overridden fetchData sends
 * MentorService.getMentorMainInfo with volleyListener. That listener either loads the topics into
 * refreshAdapter or shows the empty state, and always ends with finishLoading. Tapping a row opens
 * that topic's detail screen, and onResume either closes the screen or refreshes again.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.model.MentorMainData;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.service.MentorService;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.utils.ControlActivityutil;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.MapUtils;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.PriceFormat;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class MineTopicListActivity extends BaseSwipeActivity implements AdapterView.OnItemClickListener {
    int mentorId;
    private BaseRefreshAdapter<TopicDetailData> refreshAdapter;
    private VolleyListener volleyListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_topic_list_activity);
        showBackInTitle();
        pageName = "mine_topic";
        // The adapter is built before initViews because createAdapter hands out this field and
        // would return null before it exists.
        initAdapter();
        setFooterType(R.layout.loading_footer_blakbg);
        showFooter = false;
        initViews();
        initView();
        initListener();

        // In the empty state only the no-topic text is shown; its button is hidden.
        emptyButton.setVisibility(View.GONE);
        emptyTextView.setText(R.string.desc_no_topic);
        refresh();
    }

    private void initView() {
        listView.setOnItemClickListener(this);
    }

    private void initAdapter() {
        // The adapter inflates topic_list_item for each row and binds it through a new
        // EvaluateHolder.
        refreshAdapter = new BaseRefreshAdapter<TopicDetailData>(mContext, R.layout.topic_list_item) {
            @Override
            public ViewHolder<TopicDetailData> createViewHolder() {
                return new EvaluateHolder();
            }

        };
    }

    @Override
    protected void onResume() {
        // This runs every time the screen becomes visible, including right after onCreate, so the
        // list reloads on each return. A negative mentorId closes the screen instead.
        super.onResume();
        if (mentorId < 0) {
            finish();
        } else {
            refresh();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem is typed through the generic adapter, so no cast is needed; only the topic id is
        // passed to the detail intent.
        TopicDetailData topic = refreshAdapter.getItem(position);
        startActivity(ControlActivityutil.getGoTopicDetailIntent(topic.getId(),this));
    }

    private void initListener() {
        volleyListener = new VolleyListener(mContext) {
            @Override
            public void onResponse(String s) {
                FFResponse<MentorMainData> response = JsonUtils.fromJson(s, new TypeReference<FFResponse<MentorMainData>>() {
                });
                Log.e("RESULT", s);
                // An unparsable reply and a server "error" status each show a toast; any other
                // reply is read as MentorMainData.
                if (response == null) {
                    ToastUtils.showShort(mContext, "请求出错");
                } else if ("error".equals(response.status)) {
                    ToastUtils.showShort(mContext, response.error);
                } else {
                    List<TopicDetailData> topics = response.data.getTopics();
                    // An empty topic list switches to the empty state and leaves the adapter
                    // untouched; only a non-empty list reaches updateItems.
                    if (MapUtils.isEmpty(topics)) {
                        showEmptyState(false);
                    } else {
                        refreshAdapter.updateItems(topics, true);
                    }
                }
                // This runs for every parsed outcome, and the error path below calls it too, so
                // each request ends the loading state once.
                finishLoading();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                finishLoading();
            }

        };
    }

    @Override
    protected void fetchData() {
        // mContext.userId identifies whose main info is fetched, and the topics are read out of
        // that reply.
        MentorService.getMentorMainInfo(mContext.userId, volleyListener);
    }

    @Override
    protected BaseRefreshAdapter createAdapter() {
        // The adapter is returned from the field, so this must not be called before initAdapter
        // has run.
        return refreshAdapter;
    }

    /**
     * initView finds the five text views in the topic_list_item layout, and bindData fills them
     * from one TopicDetailData.
     */
    class EvaluateHolder implements ViewHolder<TopicDetailData> {
        public TextView title, people, fee, intro, time;

        @Override
        public void initView(View convertView) {
            title = (TextView) convertView.findViewById(R.id.topic_title);
            people = (TextView) convertView.findViewById(R.id.topic_people);
            fee = (TextView) convertView.findViewById(R.id.topic_fee);
            intro = (TextView) convertView.findViewById(R.id.topic_intro);
            time = (TextView) convertView.findViewById(R.id.topic_time);
        }

        @Override
        public void bindData(TopicDetailData topic, int pos) {
            title.setText(topic.getTitle());
            // The appointment count is shown with a "人" suffix.
            people.setText(topic.getApmtNum() + "人");
            intro.setText(topic.getDscpt());
            // The price goes through PriceFormat.formatCents and is then filled into the shape_fee
            // string resource.
            fee.setText(String.format(getResources().getString(R.string.shape_fee), PriceFormat.formatCents(topic.getPrice())));
            // The call duration goes through FormatUtil.formatMinutes before it is displayed.
            time.setText(FormatUtil.formatMinutes(topic.getCallDuration()));
        }
    }
}
