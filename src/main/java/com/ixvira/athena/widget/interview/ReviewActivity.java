/*
 * Replays a finished interview as a chat-style list of examiner questions and candidate answer
 * audios. initData takes the current job from InterViewFlowManager, sets up ChatMsgViewAdapter
 * with playback callbacks, and requests the review for the job's qid and taskId. The response
 * listener flattens each result into one question entry followed by its answer audio entries. The
 * play button runs the whole sequence from the first entry, the adapter callbacks advance it one
 * item at a time and stop it at the end, and stoPMusic resets the button. Back and home both close
 * the flow through InterViewFlowManager.
 */
package com.ixvira.athena.widget.interview;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.model.ChatMsgEntity;
import com.ixvira.athena.model.JobData;
import com.ixvira.athena.model.ReviewAnswerAudiosData;
import com.ixvira.athena.model.ReviewListData;
import com.ixvira.athena.model.ReviewResultData;
import com.ixvira.athena.model.ReviewTaskData;
import com.ixvira.athena.service.TaskService;
import com.ixvira.athena.utils.InterViewFlowManager;
import com.ixvira.athena.widget.BaseFlowActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class ReviewActivity extends BaseFlowActivity implements View.OnClickListener {
    private ListView mListView;
    private ChatMsgViewAdapter mAdapter;
    private JobData nowJob;
    ReviewTaskData nowTaskComment;
    private PreloadDialog preloadDialog;
    private VolleyListener reviewListener;
    ImageView playImg;
    TextView playTxt;
    /**
     * Chooses what the play button does next; playPMusic sets it and stoPMusic clears it.
     */
    boolean isPlay = false;
    long taskId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_activity);
        pageName = "interview_page";
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Keeps the soft keyboard hidden on this screen.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Makes the volume keys control the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        initView();
        initListener();
        // initView must come first, since initData shows preloadDialog; initListener must also run
        // before initData, whose request uses reviewListener.
        initData();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // mAdapter stays null when no job data was found
        if (mAdapter != null) {
            stoPMusic();
        }
        super.onPause();
    }

    public void initView() {
        preloadDialog = new PreloadDialog(this, true);
        mListView = (ListView) findViewById(R.id.listview);
        playTxt = (TextView) findViewById(R.id.review_play_txt);
        playImg = (ImageView) findViewById(R.id.review_play_img);
        findViewById(R.id.review_play).setOnClickListener(this);
    }

    private void initListener() {
        reviewListener = new VolleyListener(application2) {

            @Override
            public void onErrorResponse(VolleyError err) {
                super.onErrorResponse(err);
                // Only the dialog is closed on failure; the list keeps whatever it showed before.
                preloadDialog.dismiss();
            }

            @Override
            public void onResponse(String result) {
                Log.e("REVIEWACTIVITY", result);
                FFResponse<ReviewListData> response = JsonUtils.fromJson(result, new TypeReference<FFResponse<ReviewListData>>() {
                });
                if (response == null) {
                    ToastUtils.showShort(application2, "请求服务器出错");
                } else {
                    if ("error".equals(response.status)) {
                        ToastUtils.showShort(application2, response.error);
                    } else {
                        /**
                         * 获取当前测评内容
                         */
                        nowTaskComment = response.data.getTask();
                        /**
                         * 获取每个问题
                         */
                        List<ReviewResultData> reviewResults = response.data.getResult();
                        /**
                         * 初始化问题题目
                         */
                        List<ChatMsgEntity> mDataArrays = new ArrayList<ChatMsgEntity>();
                        // Two questions with two and one answer audios give five entries: Q1, A,
                        // A, Q2, A. The true flag marks the examiner entries.
                        for (ReviewResultData reviewResult : reviewResults) {
                            mDataArrays.add(new ChatMsgEntity("考官", reviewResult.getQuestion(), reviewResult.getAudioPath(), null, true));
                            /**
                             * 获取每个问题对应的音频列表
                             */
                            List<ReviewAnswerAudiosData> answerAudioList = reviewResult.getAnswer().getAudios();
                            for (ReviewAnswerAudiosData audioData : answerAudioList) {
                                mDataArrays.add(new ChatMsgEntity("应聘", "", audioData.getAudioPath(), audioData.getTimeLong(), false));
                            }
                        }
                        mAdapter.refresh();
                        mAdapter.addMsg(mDataArrays);
                        // Jumps back to the first entry once the new content is in.
                        mListView.setSelection(0);

                    }
                }
                preloadDialog.dismiss();
            }
        };
    }


    public void initData() {
        nowJob = InterViewFlowManager.getInst().getJobData();
        // Without a job, mAdapter is never created and no request is sent.
        if (nowJob == null) {
            ToastUtils.showShort(application2, "数据出错");
            InterViewFlowManager.getInst().close();
        } else {
            actionBar.setTitle(nowJob.getName());
            mAdapter = new ChatMsgViewAdapter(this);
            mAdapter.setOnPlayChange(new ChatMsgViewAdapter.OnPlayChangeListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // A failed item is skipped and playback moves on to the next one. Returning true
                    // keeps the player from also reporting completion, which would skip one more.
                    mAdapter.playNext();
                    return true;
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Stops after the last entry. With five entries, finishing index 4 stops; any
                    // lower index moves on.
                    if (mAdapter.getNowPlay() == (mAdapter.getCount() - 1)) {
                        stoPMusic();
                    } else {
                        mAdapter.playNext();
                    }
                }

                @Override
                public void onStart() {
                    playPMusic();
                }

                @Override
                public void onChange() {
                    // Keeps the list at the row after the one playing, for example row 3 while
                    // entry 2 plays.
                    mListView.setSelection((mAdapter.getNowPlay() + 1));
                }

                @Override
                public void onOver() {
                    // Resets to entry 0 so the next play starts from the top.
                    mAdapter.setNowPlay(0);
                    stoPMusic();
                }
            });
            mListView.setAdapter(mAdapter);
            preloadDialog.show();
            taskId=nowJob.getTaskId();
            TaskService.getReviewList(nowJob.getQid(), taskId, reviewListener);
        }
    }

    /**
     * Stops the adapter and puts the button back in its play state.
     */
    private void stoPMusic() {
        mAdapter.stopMusic();
        isPlay = false;
        playTxt.setText("播放过程");
        playImg.setImageResource(R.mipmap.play);
    }

    /**
     * Plays from the adapter's current index and jumps the list to the top.
     */
    private void playPMusic() {
        mAdapter.playMusic(mAdapter.getNowPlay());
        mListView.setSelection(0);
        isPlay = true;
        playTxt.setText("停止播放过程");
        playImg.setImageResource(R.mipmap.pause);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.review_play:
                if(isPlay){
                    stoPMusic();
                }else{
                    // The index is reset to 0 before playing, so each start replays the whole
                    // sequence.
                    mAdapter.setNowPlay(0);
                    playPMusic();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Closes the whole flow through the manager instead of calling finish on this activity alone.
     */
    private void finishFlow() {
        InterViewFlowManager.getInst().close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishFlow();
                break;
            default:
                break;
        }
        // Reports every menu item as handled, including ones not matched above.
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour is replaced by closing the flow.
        finishFlow();
    }
}
