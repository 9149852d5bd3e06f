/*
 * Holds and fills the views of one topic row on the mentor page. bindViews looks up the views
 * once, and bindData sets them from a topic using the application's string resources.
 */
package com.ixvira.athena.widget.mentor.helper;

import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.seiya.util.PriceFormat;

/**
 * One topic row of the mentor page: title, whole-hour price and duration.
 */
public class TopicItemHolder {
    TextView titleView;
    TextView priceView;
    TextView durationView;

    /**
     * This must run before bindData; the ids are looked up inside the row's own view.
     */
    public void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.list_topic_title);
        priceView = (TextView) view.findViewById(R.id.list_topic_fee);
        durationView = (TextView) view.findViewById(R.id.list_topic_calltime);
    }

    public void bindData(TopicDetailData topic, PalaceApplication application) {
        titleView.setText(topic.getTitle());
        // The price is held in cents; formatCents formats it into the whole-hour price string.
        priceView.setText(String.format(application.getString(R.string.text_mentor_price_whole_hour),
                PriceFormat.formatCents(topic.getPrice())));
        // The formatted minutes are prefixed with 约, marking the duration as approximate.
        durationView.setText("约" + FormatUtil.formatMinutes(topic.getCallDuration()));
    }
}
