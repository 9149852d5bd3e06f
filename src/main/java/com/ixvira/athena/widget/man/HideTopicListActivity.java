/*
 * Lists the mentor's topics of one hidden flag and is also the base of DragTopicListActivity,
 * which overrides the layout, the flag, showTopics and the long press. onCreate builds the list
 * and its adapter. Each onResume asks TopicRequest.getMineTopics for topics with the current flag,
 * and TopicListCallback hands them to showTopics, which replaces the adapter's list. The adapter
 * reports row clicks back to this activity through TopicItemListener.
 */
package com.ixvira.athena.widget.man;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.api.TopicRequest;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.man.helper.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mentor's hidden topics. A tap opens the topic's management detail, where it can be shown
 * again or edited. The list reloads on every resume.
 */
public class HideTopicListActivity extends BaseActivity implements TopicItemListener {

    RecyclerView topicList;
    TopicAbstractAdapter adapter;
    /**
     * One request object serves the whole screen, and the drag subclass also uses it to save the
     * order.
     */
    TopicRequest topicRequest = new TopicRequest();
    /** The hidden flag of the topics this list shows. */
    int hidden = 1;

    /**
     * Subclasses can swap the layout, but the layout must still hold a RecyclerView with id
     * drag_list, because onCreate casts it.
     */
    protected int getLayoutId() {
        return R.layout.activity_hide_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        enableBackNavigation();
        topicList = (RecyclerView) findViewById(R.id.drag_list);
        topicList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicAbstractAdapter(this);
        // The adapter's listener is the activity itself, so a subclass override such as the drag
        // screen's long press applies to its rows.
        adapter.itemListener = this;
        topicList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so a topic hidden or shown from the detail screen
        // leaves or joins this list on return. hidden is read here, after a subclass has set it in
        // onCreate.
        topicRequest.getMineTopics(hidden, new TopicListCallback(this, application2));
    }

    void showTopics(List<TopicDetailData> topics) {
        // The adapter keeps this list object itself, so drags reorder the same list the drag
        // screen later joins into its order.
        adapter.topics = topics;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        TopicDetailData topic = adapter.topics.get(position);
        // The second extra is 1 when the topic's hidden flag is 0. For example, a hidden topic
        // (flag 1) passes 0, and the detail screen then labels its button to show the topic.
        startActivity(IntentFactory.manTopicDetail(topic.getId(), topic.getHidden() == 0 ? 1 : 0, this));
    }

    @Override
    public boolean onItemLongClick(int position) {
        // No action here; the drag subclass overrides this to start a drag.
        return false;
    }

    /**
     * Topic rows; a move reorders the list in place.
     */
    public static class TopicAbstractAdapter extends RecyclerView.Adapter<TopicViewHolder> implements ItemTouchHelperAdapter {
        /**
         * Used only to inflate the rows.
         */
        Context context;
        TopicItemListener itemListener;
        /**
         * This starts empty, so getItemCount is 0 before the first load; showTopics replaces it
         * whole.
         */
        List<TopicDetailData> topics = new ArrayList<>();
        /**
         * Captured when the adapter is attached and used by onItemMove to reach the rows on
         * screen; it is null before that.
         */
        RecyclerView recyclerView;

        TopicAbstractAdapter(Context context) {
            this.context = context;
        }

        @Override
        public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without attaching to parent, because the RecyclerView adds them
            // itself.
            return new TopicViewHolder(this, LayoutInflater.from(context).inflate(R.layout.man_topic_item, parent, false));
        }

        @Override
        public void onBindViewHolder(TopicViewHolder holder, int position) {
            // The position is kept on the holder and refreshed in onItemMove, since a move does
            // not call this again.
            holder.position = position;
            holder.bind(topics.get(position));
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public int getItemCount() {
            return topics.size();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Swaps the two entries; for example, [A, B, C] with a move 0→1 becomes [B, A, C].
            Collections.swap(topics, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // A move does not rebind the rows, so each shown row learns its new position here.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                // getAdapterPosition already counts the move just notified, before the next
                // layout.
                TopicViewHolder holder = (TopicViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                holder.position = holder.getAdapterPosition();
            }
            return true;
        }

        @Override
        public void onItemDismiss(int position) {
            // The entry is removed from the shared list, so a dismissed row also drops out of the
            // drag screen's saved order.
            topics.remove(position);
            notifyItemRemoved(position);
        }
    }
}
