/*
 * Holds and styles one topic row of HideTopicListActivity's list. The constructor finds the row's
 * views and registers the holder for both click and long click. bind fills and colours the views
 * from TopicDetailData. Both clicks pass the row's position to the adapter's itemListener when one
 * is set.
 */
package com.ixvira.athena.widget.man;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.util.PriceFormat;

class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public TextView titleView;
    public TextView priceView;
    public TextView descView;
    public TextView durationView;
    public ImageView statusIcon;
    public View backgroundView;
    final HideTopicListActivity.TopicAbstractAdapter adapter;
    /**
     * Never assigned in this class; whatever the adapter stores here is the index that clicks
     * report.
     */
    public int position;

    public TopicViewHolder(HideTopicListActivity.TopicAbstractAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.topic_title);
        priceView = (TextView) view.findViewById(R.id.topic_price);
        descView = (TextView) view.findViewById(R.id.topic_desc);
        durationView = (TextView) view.findViewById(R.id.talk_duration);
        statusIcon = (ImageView) view.findViewById(R.id.topic_status_icon);
        backgroundView = view.findViewById(R.id.topic_panel);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    public void bind(TopicDetailData topicData) {
        this.titleView.setText(topicData.getTitle());
        // getDscpt must not return null; line breaks are removed so the description reads as one
        // run of text.
        this.descView.setText(topicData.getDscpt().replace("\n", ""));
        // The price is stored in hundredths; the formatted amount fills the topic_price template.
        this.priceView.setText(String.format(this.adapter.context.getResources().getString(
                R.string.topic_price),
                PriceFormat.formatCents(topicData.getPrice())));
        this.durationView.setText(FormatUtil
                .formatMinutes(topicData.getCallDuration()));
        // Only hidden == 0 counts as visible; any other value gets the hidden icon, the hidden
        // background and grey title and text.
        if (topicData.getHidden() == 0) {
        		statusIcon.setBackgroundResource(R.mipmap.star_icon_sel);
            this.backgroundView
                    .setBackgroundResource(R.drawable.list_item_bg_ok);
            this.titleView.setTextColor(this.adapter.context.getResources()
                    .getColor(R.color.topic_title_text));
            this.descView.setTextColor(this.adapter.context.getResources().getColor(
                    R.color.gray_66));
        } else {
        		statusIcon.setBackgroundResource(R.mipmap.topic_hide_icon);
            this.backgroundView
                    .setBackgroundResource(R.drawable.list_item_bg_hide);
            this.titleView.setTextColor(this.adapter.context.getResources().getColor(
                    R.color.gray_33));
            this.descView.setTextColor(this.adapter.context.getResources().getColor(
                    R.color.gray_33));
        }
        // getDimension returns pixels as a float and intValue truncates, so 12.6 becomes 12; the
        // padding is set after the background because setting a background resource can replace
        // the view's padding with the drawable's.
        int padding = Float.valueOf(adapter.context.getResources().getDimension(R.dimen.topic_item_padding)).intValue();
        this.backgroundView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClick(position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false when there is no listener, so the long press is not consumed.
        return adapter.itemListener != null ? adapter.itemListener.onItemLongClick(position) : false;
    }
}
