/*
 * Manages one topic for its mentor. The topic id and the shown flag come from the intent, and the
 * detail is fetched on each resume through TopicRequest with a TopicDetailRequest reply handler.
 * The hide button sends toggleTopic with a ToggleFavoriteRequest handler, and the edit button
 * opens the editor with topicData. showTopicDetail, updateHideButton and hideLoading are
 * package-visible, within reach of those handlers.
 */
package com.ixvira.athena.widget.man;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.TopicRequest;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.util.PriceFormat;

/**
 * One of the mentor's topics, as the mentor manages it: hide or show it, or edit it. shown
 * holds whether the topic is shown ("topic_show" 1).
 */
public class ManTopicDetailActivity extends BaseActivity implements View.OnClickListener {

    boolean shown;
    /**
     * This class never sets it; the edit button ignores clicks while it is null.
     */
    TopicDetailData topicData;
    int topicId;
    TopicRequest topicRequest = new TopicRequest();
    PreloadDialog loadingDialog;
    TextView titleView, descView, tipsView, priceView, durationView;
    Button hideButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_man_topic_detail);
        enableBackNavigation();
        titleView = (TextView) findViewById(R.id.topic_title);
        descView = (TextView) findViewById(R.id.topic_desc);
        tipsView = (TextView) findViewById(R.id.topic_tips);
        priceView = (TextView) findViewById(R.id.topic_price);
        durationView = (TextView) findViewById(R.id.talk_duration);
        hideButton = (Button) findViewById(R.id.topic_to_hide);
        hideButton.setOnClickListener(this);
        findViewById(R.id.topic_edit).setOnClickListener(this);
        loadingDialog = new PreloadDialog(this);
        // The id is -1 when the extra is missing, and the detail request is then sent with -1.
        topicId = getIntent().getIntExtra("topic_id", -1);
        // The flag counts as shown when the extra is missing; only 1 means shown, and any other
        // number means hidden.
        shown = getIntent().getIntExtra("topic_show", 1) == 1;
        // The label comes from the intent flag, so the button reads correctly before any reply
        // arrives.
        updateHideButton(shown);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so an edit shows on return.
        loadingDialog.show();
        topicRequest.getTopicDetail(topicId, new TopicDetailRequest(this, application2));
    }

    final void showTopicDetail(TopicDetailData topic) {
        titleView.setText(topic.getTitle());
        descView.setText(topic.getDscpt());
        tipsView.setText(topic.getTips());
        // The price is held in cents; formatCents formats it and the result fills the topic_price
        // string.
        priceView.setText(String.format(getString(R.string.topic_price), PriceFormat.formatCents(topic.getPrice())));
        durationView.setText(FormatUtil.formatMinutes(topic.getCallDuration()));
    }

    final void updateHideButton(boolean shown) {
        hideButton.setText(shown ? "隐藏主题" : "显示主题");
    }

    /**
     * The isShowing check means a call made after the dialog has already closed does nothing.
     */
    final void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_to_hide:
                loadingDialog.show();
                // shown and the button label are not changed here; the reply handler has to call
                // updateHideButton.
                topicRequest.toggleTopic(topicId, new ToggleFavoriteRequest(this, application2));
                break;
            case R.id.topic_edit:
                // Before the detail loads, topicData is null and the click is ignored.
                if (topicData != null) {
                    startActivity(IntentFactory.editTopic(topicData, this));
                }
                break;
        }
    }
}
