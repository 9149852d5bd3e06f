/*
 * Guide step that loads one mentor's main info, shows that mentor's first topic and, on tap, opens
 * the topic detail screen. init reads mentor_id, quits on a negative id, otherwise shows the
 * loading dialog and sends the request. The listener fills the page or finishes the screen, and
 * closes the dialog in every branch. topicDetailData, set by the listener, is what onClick later
 * passes on. The back key is swallowed so the guide can only be left through its button.
 */
package com.ixvira.athena.widget.guide;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.MentorMainData;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.service.MentorService;
import com.ixvira.athena.utils.CacheUtils;
import com.ixvira.athena.utils.ControlActivityutil;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.PriceFormat;
import com.ixvira.seiya.util.ToastUtils;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class NewerFiveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays -1 until init reads the extra.
     */
    int mentorId = -1;
    PreloadDialog dialog;
    VolleyListener getTopicListener;
    /**
     * Set only when the response holds at least one topic; onClick reads its id.
     */
    TopicDetailData topicDetailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newer_five_activity);
        init();
    }

    private void init() {
        mentorId = extras2.getInt("mentor_id");
        if (mentorId < 0) {
            finish();
        } else {
            dialog = new PreloadDialog(this);
            findViewById(R.id.newer_to_order).setOnClickListener(this);
            // There are three failure paths: a network error, a body that fails to parse, or
            // status "error". Each closes the dialog and finishes the screen, and the last two
            // also show a toast.
            getTopicListener = new VolleyListener(application2) {
                @Override
                public void onErrorResponse(VolleyError err) {
                    super.onErrorResponse(err);
                    closeLoading();
                    finish();
                }

                @Override
                public void onResponse(String result) {
                    Log.e("result_topiclist", result);
                    FFResponse<MentorMainData> response = JsonUtils.fromJson(result, new TypeReference<FFResponse<MentorMainData>>() {});
                    // fromJson returned null, which means the body could not be parsed, so a
                    // generic server-error toast is shown.
                    if (response == null) {
                        ToastUtils.showShort(NewerFiveActivity.this.application2, "请求服务器出错");
                        closeLoading();
                        finish();
                    } else {
                        if ("error".equals(response.status)) {
                            ToastUtils.showShort(NewerFiveActivity.this.application2, response.error);
                            closeLoading();
                            finish();
                        } else {
                            List<TopicDetailData> dataList = response.data.getTopics();
                            // Only the first topic is used; for a list of three topics the page
                            // shows index 0, and an empty or missing list finishes the screen.
                            if (dataList != null && dataList.size() >= 1) {
                                topicDetailData = dataList.get(0);
                                fillPage(topicDetailData);
                            } else {
                                finish();
                            }
                            closeLoading();

                        }
                    }
                }
            };
            // Shown before the request is sent so it stays up until one of the listener branches
            // calls closeLoading.
            dialog.show();
            MentorService.getMentorMainInfo(mentorId, getTopicListener);
        }
    }

    private void fillPage(TopicDetailData resultItemData) {
        TextView title = (TextView) findViewById(R.id.topic_title);
        TextView people = (TextView) findViewById(R.id.topic_people);
        TextView fee = (TextView) findViewById(R.id.topic_fee);
        TextView intro = (TextView) findViewById(R.id.topic_intro);
        TextView time = (TextView) findViewById(R.id.topic_time);
        title.setText(resultItemData.getTitle());
        people.setText(resultItemData.getApmtNum()+"人");
        intro.setText(resultItemData.getDscpt());
        // The price, in cents, is formatted by PriceFormat and then inserted into the shape_fee
        // format string.
        fee.setText(String.format(getResources().getString(R.string.shape_fee), PriceFormat.formatCents(resultItemData.getPrice())));
        time.setText(FormatUtil.formatMinutes(resultItemData.getCallDuration()));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK keeps the user from backing out of the guide.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newer_to_order:
                // The detail screen starts first, then the newer flag is updated, the slide-up
                // transition is set right after startActivity so it applies, and finish removes
                // this step from the back stack.
                startActivity(ControlActivityutil.getGoTopicDetailIntent(topicDetailData.getId(),this));
                CacheUtils.changeIsNewer(application2);
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
                finish();
                break;
            default:
                break;
        }
    }

    /** 关闭loading */
    private void closeLoading() {
        // 关闭预加载框
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
