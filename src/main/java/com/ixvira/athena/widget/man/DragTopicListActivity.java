/*
 * Extends the hidden-topic list into the ordering screen. It switches the loaded flag to shown
 * topics and attaches an ItemTouchHelper to the inherited list and adapter. It records the id
 * order of each load, and when the screen pauses it sends the current order through the inherited
 * TopicRequest if the order differs. Rows move in the shared adapter list, so the order is read
 * straight from it.
 */
package com.ixvira.athena.widget.man;

import android.os.Bundle;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.widget.man.helper.ItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic management: the mentor's shown topics in their order. A long press starts dragging a
 * row; the new order is saved when the screen is left. Buttons add a topic and open the hidden
 * ones.
 */
public class DragTopicListActivity extends HideTopicListActivity implements View.OnClickListener {

    ItemTouchHelper touchHelper;
    /** The order as loaded, to save only a changed one. */
    String loadedOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drag_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With hidden set to 0, the inherited onResume asks getMineTopics for the shown topics
        // instead of the hidden ones.
        hidden = 0;
        super.onCreate(savedInstanceState);
        // The adapter and topicList are created in the base onCreate, so the helper can only be
        // built after it.
        touchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
        touchHelper.attachToRecyclerView(topicList);
        findViewById(R.id.new_topic_add).setOnClickListener(this);
        findViewById(R.id.to_hide_list).setOnClickListener(this);
    }

    @Override
    void showTopics(List<TopicDetailData> topics) {
        super.showTopics(topics);
        // Each load resets the baseline, so a list reloaded on resume is not taken as a reorder.
        loadedOrder = topicOrder();
    }

    /**
     * Joins the current ids with commas; for example, topics 7, 3 and 9 give "7,3,9". A reorder is
     * found by comparing these strings.
     */
    final String topicOrder() {
        List<Integer> ids = new ArrayList<>();
        for (TopicDetailData topic : adapter.topics) {
            ids.add(topic.getId());
        }
        return TextUtils.join(",", ids);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String order = topicOrder();
        // loadedOrder is null until the first load arrives, so leaving before then sends nothing.
        // After a save the new order becomes the baseline, so a second pause does not send it
        // again.
        if (loadedOrder != null && !order.equals(loadedOrder)) {
            topicRequest.sortTopics(order);
            loadedOrder = order;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // This replaces the base's no-op long press, so pressing a row starts a drag of that row.
        touchHelper.startDrag(topicList.findViewHolderForAdapterPosition(position));
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_topic_add:
                // A null topic opens the editor for a new topic.
                startActivity(IntentFactory.editTopic(null, this));
                break;
            case R.id.to_hide_list:
                openActivity(HideTopicListActivity.class);
                break;
        }
    }
}
