/*
 * Shows one finished interview as a chat-style transcript and plays its audio rows one after
 * another. The caller passes task id, flow id and flow name as intent extras. initData checks the
 * extras, creates the ChatMsgViewAdapter with its playback callbacks, shows a loading dialog and
 * requests the review list. reviewListener builds the rows: each answered question becomes one
 * question row followed by one row per answer audio, and the mentor comment is shown when present.
 * The play button switches between playPMusic and stoPMusic. Completion callbacks move playback
 * through the rows until the last one, and onPause stops playback.
 */
package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.model.ChatMsgEntity;
import com.ixvira.athena.model.ReviewAnswerAudiosData;
import com.ixvira.athena.model.ReviewListData;
import com.ixvira.athena.model.ReviewResultData;
import com.ixvira.athena.model.ReviewTaskData;
import com.ixvira.athena.service.TaskService;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.athena.widget.interview.ChatMsgViewAdapter;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class ResultDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * initData reads these extra keys; taskId and flowId are read as longs, and either one missing
     * counts as invalid data.
     */
    public static final String KEY_TASKID = "taskId";
    public static final String KEY_FLOWID = "flowId";
    public static final String KEY_FLOWNAME = "flowName";
    private ListView mListView;

    private ChatMsgViewAdapter mAdapter;
    private VolleyListener reviewListener;

    private TextView commentView;
    TextView playTxt;
    ImageView playImg;

    private PreloadDialog preloadDialog;

    ReviewTaskData reviewTask;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_detail_activity);
        showBackInTitle();
        pageName = "result_detail";

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 隐藏键盘

        // The hardware volume keys control STREAM_MUSIC while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // initView must run first, because the listener and initData both use preloadDialog, and
        // the listener also uses commentView.
        initView();
        initListener();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only playPMusic and stoPMusic change this flag, so it always matches the play button's label
     * and icon.
     */
    boolean isPlay = false;

    @Override
    protected void onPause() {
        // Playback stops before the activity leaves the foreground, so audio does not keep running
        // in the background.
        stoPMusic();
        super.onPause();
    }

    public void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        playTxt = (TextView) findViewById(R.id.review_play_txt);
        playImg = (ImageView) findViewById(R.id.review_play_img);
        commentView = (TextView) findViewById(R.id.comments);
        preloadDialog = new PreloadDialog(this, true);
    }

    private void initListener() {
        findViewById(R.id.review_play).setOnClickListener(this);

        reviewListener = new VolleyListener(mContext) {
            @Override
            public void onErrorResponse(VolleyError err) {
                super.onErrorResponse(err);
                // The loading dialog is closed on failure as well, so the screen does not stay
                // blocked.
                preloadDialog.dismiss();
            }

            @Override
            public void onResponse(String result) {
                Log.e("result_review", result);
                FFResponse<ReviewListData> response = JsonUtils.fromJson(result, new TypeReference<FFResponse<ReviewListData>>() {
                });

                if (response == null) {
                    ToastUtils.showShort(mContext, "请求服务器出错");
                } else if ("error".equals(response.status)) {
                    ToastUtils.showShort(mContext, response.error);
                } else {
                    reviewTask = response.data.getTask();

                    // The comment view is revealed only when commentStatus is 1; otherwise it
                    // keeps its visibility from the layout.
                    if(reviewTask.commentStatus == 1){
                        commentView.setVisibility(View.VISIBLE);
                        commentView.setText("导师点评：" + reviewTask.comment);
                    }

                    List<ReviewResultData> reviewResults = response.data.getResult();
                    List<ChatMsgEntity> chatRows = new ArrayList<ChatMsgEntity>();
                    // Results with a null answer are skipped entirely. For example, two results
                    // where the first has two answer audios and the second has no answer produce
                    // three rows: one question row flagged true, then two audio rows flagged
                    // false.
                    for (ReviewResultData reviewResult : reviewResults) {
                        if (reviewResult.getAnswer() != null) {
                            Log.e("result_rrd", reviewResult.toString());
                            chatRows.add(new ChatMsgEntity("考官", reviewResult.getQuestion(), reviewResult.getAudioPath(), null, true));

                            List<ReviewAnswerAudiosData> answerAudioList = reviewResult.getAnswer().getAudios();
                            for (ReviewAnswerAudiosData audioData : answerAudioList) {
                                chatRows.add(new ChatMsgEntity("应聘", "", audioData.getAudioPath(), audioData.getTimeLong(), false));
                            }
                        }
                    }


                    // With no rows the screen shows a toast and closes. Otherwise refresh is
                    // called on the adapter before the rows are added, and the list jumps back to
                    // the top.
                    if (chatRows.size() < 1) {
                        ToastUtils.showShort(mContext, "该过程没有回答任何问题");
                        finish();
                    } else {
                        mAdapter.refresh();
                        mAdapter.addMsg(chatRows);
                        mListView.setSelection(0);
                    }
                }
                // The dialog is dismissed after every parsed outcome, including the branch that
                // calls finish.
                preloadDialog.dismiss();
            }
        };
    }

    public void initData() {
        Intent intent = getIntent();

        if (intent == null) {
            ToastUtils.showShort(mContext, "数据出错");
            finish();
        } else {

            // A missing extra defaults to -1 and fails the check below. Zero is accepted, because
            // both ids only need to be >= 0.
            long taskId = intent.getLongExtra(KEY_TASKID, -1);
            long flowId = intent.getLongExtra(KEY_FLOWID, -1);

            if (taskId >= 0 && flowId >= 0) {
                actionBar.setTitle(intent.getStringExtra(KEY_FLOWNAME));

                mAdapter = new ChatMsgViewAdapter(this);
                mAdapter.setOnPlayChange(new ChatMsgViewAdapter.OnPlayChangeListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.e("ERROR", "播放出错了呢，怎么破");
                        // A playback error moves on to the next row instead of stopping the whole
                        // sequence.
                        mAdapter.playNext();
                        return true;
                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Playback ends only after the last row. With 3 rows, finishing row 2
                        // calls stoPMusic and onOver, which resets the position to 0; finishing
                        // row 0 or 1 calls playNext.
                        if (mAdapter.getNowPlay() == mAdapter.getCount() - 1) {
                            stoPMusic();
                            onOver();
                        } else {
                            mAdapter.playNext();
                        }
                    }

                    @Override
                    public void onStart() {
                        // When the adapter reports a start, playPMusic runs, which plays the
                        // current row and switches the button to its playing state.
                        playPMusic();
                    }

                    @Override
                    public void onChange() {
                        // The list scrolls so that the row after the one now playing is selected.
                        mListView.setSelection(mAdapter.getNowPlay() + 1);
                    }

                    @Override
                    public void onOver() {
                        stoPMusic();
                        // Resetting the position to 0 makes the next press of play start again
                        // from the first row.
                        mAdapter.setNowPlay(0);
                    }
                });
                mListView.setAdapter(mAdapter);

                preloadDialog.show();
                TaskService.getReviewList(flowId, taskId, reviewListener);
            } else {
                ToastUtils.showShort(mContext, "数据出错");
                finish();
            }
        }
    }

    /**
     * 停止播放过程，更改显示
     */
    private void stoPMusic() {
        mAdapter.stopMusic();
        isPlay = false;
        playTxt.setText("播放过程");
        playImg.setBackgroundResource(R.mipmap.play);

    }

    /**
     * 开始播放过程
     */
    private void playPMusic() {
        // Playback starts at the adapter's current row. After a stop it continues from the row
        // that was playing; after onOver it starts from row 0.
        mAdapter.playMusic(mAdapter.getNowPlay());
        isPlay = true;
        playTxt.setText("停止播放过程");
        playImg.setBackgroundResource(R.mipmap.pause);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //过程播放
            case R.id.review_play:
                // Each press flips the state: a playing transcript is stopped, and a stopped one
                // starts from the current row.
                if (isPlay) {
                    stoPMusic();
                } else {
                    playPMusic();

                }
                break;
            default:
                break;
        }
    }
}
