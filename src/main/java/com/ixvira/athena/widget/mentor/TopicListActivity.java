/*
 * Presents a picker, anchored at the bottom of the screen, over a list of topics passed in the
 * intent, and fetches the detail of the one chosen. onCreate reads the list and finishes at once
 * if it is null or empty. Otherwise it builds one row per topic, and with a single topic it
 * selects that topic and requests its detail immediately. With several topics, tapping a row
 * selects and highlights it and enables confirm, and confirm requests the selected topic through
 * TopicListCallback. A successful comment result resumes with goToPay on the selected topic.
 */
package com.ixvira.athena.widget.mentor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.TopicRequest;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.helper.IntentFactory;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.utils.UserConstant;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.PriceFormat;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

@SuppressWarnings({"UnnecessaryLocalVariable", "NullableProblems"})
public class TopicListActivity extends Activity implements View.OnClickListener {

    View closeView;
    Button confirmButton;
    LinearLayout listContainer;

    // Comes from the "topic_listdata" extra. Row tags and selectedIndex are positions in this
    // list.
    List<TopicDetailData> topics;

    // A value of -1 means no row is chosen yet. requestSelectedTopic, openCommentForSelected and
    // onActivityResult index topics with it, so they need a selection first.
    int selectedIndex = -1;

    PreloadDialog loadingDialog;

    private TopicRequest topicApi;
    BaseResponseListener topicCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A comment success continues to the buy page for the
        // topic that is still selected.
        switch (resultCode) {
            case UserConstant.ACTIVITY_RES_COMMENT_SUCCESS:
                ToastUtils.showLong(this, "评论成功，请预约");
                goToPay(topics.get(selectedIndex));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);

        // Anchors the window at the bottom, full width and only as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        loadTopicList();

        // Views and services are set up only for a non-empty list, since populateList and
        // requestSelectedTopic index into topics.
        if (topics == null || topics.isEmpty()) {
            finish();
        } else {

            findViews();
            initServices();
            // With exactly one topic there is nothing to choose. Index 0 is selected and its
            // detail is requested without waiting for confirm.
            if (this.topics.size() < 2) {
                selectedIndex = 0;
                requestSelectedTopic();
            }

        }

    }

    public void loadTopicList() {
        // Performs an unchecked cast from the serializable extra. A missing extra leaves topics
        // null, and onCreate then finishes.
        topics = (List<TopicDetailData>) getIntent().getSerializableExtra("topic_listdata");
    }

    private void initServices() {
        topicApi = new TopicRequest();
        // The activity serves as both the owner and the Context of the callback.
        topicCallback = new TopicListCallback(this, this);
    }


    private void findViews() {
        loadingDialog = new PreloadDialog(this);
        confirmButton = (Button) findViewById(R.id.button_confirm);
        closeView = findViewById(R.id.button_close);
        listContainer = (LinearLayout) findViewById(R.id.container_list);

        closeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // populateList needs listContainer and confirmButton, so it runs only after they are
        // found.
        populateList();
    }

    private void populateList() {
        int count = topics.size();
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < count; i++) {
            TopicDetailData topic = topics.get(i);

            CommentViewHolderTexts holderTexts = new CommentViewHolderTexts();
            // Each row is inflated without a parent and added to listContainer in list order, so
            // container child i matches topics.get(i). highlightItem relies on that order.
            View itemView = inflater.inflate(R.layout.item_topic_single_choose, null);
            holderTexts.titleView = (TextView) itemView.findViewById(R.id.title);
            holderTexts.subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            holderTexts.extraView = (TextView) itemView.findViewById(R.id.extra);
            // The row's position is stored under the R.id.title key. onClick uses the presence of
            // this tag to tell rows apart from the buttons.
            itemView.setTag(R.id.title, i);

            holderTexts.titleView.setText(topic.getTitle());
            String priceTemplate = getResources().getString(R.string.text_mentor_price_whole_hour);
            holderTexts.subtitleView.setText(String.format(priceTemplate,
                    PriceFormat.formatCents(topic.getPrice())));
            holderTexts.extraView.setText("约" + FormatUtil.formatMinutes(topic.getCallDuration()));

            listContainer.addView(itemView);
            itemView.setOnClickListener(this);

        }
        // Confirm starts disabled and is enabled by the first highlightItem, so a confirm tap
        // comes after a row has been chosen.
        confirmButton.setEnabled(false);
    }

    private void requestSelectedTopic() {
        int topicId = topics.get(selectedIndex).getId();
        // A negative id closes the picker with a toast instead of sending a request.
        if (topicId < 0) {
            ToastUtils.showLong(this, "话题不存在");
            finish();
        } else {
            // The dialog stays up until the list callback dismisses it.
            loadingDialog.show();
            topicApi.getTopicDetail(topicId, topicCallback);
        }
    }

    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // Sets the check view selected only on the row at index and clears it on every other row, then
    // enables confirm. For example, with 3 rows, index 2 selects child 2 and clears children 0 and
    // 1.
    private void highlightItem(int index) {

        confirmButton.setEnabled(true);
        int count = listContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View checkView = listContainer.getChildAt(i).findViewById(R.id.check);

            if (i == index) {
                checkView.setSelected(true);
            } else {
                checkView.setSelected(false);
            }
        }
    }

    final void goToPay(TopicDetailData data) {
        Intent intent = IntentFactory.topicBuy(data, this);
        // FLAG_ACTIVITY_FORWARD_RESULT hands this picker's pending result to the buy page, and
        // finish removes the picker from the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    final void openCommentForSelected() {
        startActivityForResult(IntentFactory.topicComment(topics.get(selectedIndex), this),
                UserConstant.ACTIVITY_REQ_COMMENT);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_close:
                finish();
                break;

            case R.id.button_confirm:
                requestSelectedTopic();
                break;
            default:
                // Only rows carry the R.id.title tag, so other views without the tag change
                // nothing.
                if (v.getTag(R.id.title) != null) {
                    int position = (Integer) v.getTag(R.id.title);
                    // Tapping the row that is already selected changes nothing; a row cannot be
                    // deselected.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        highlightItem(selectedIndex);
                    }
                }
                break;
        }


    }
}
