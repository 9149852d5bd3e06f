/*
 * Runs the answering stage of an interview: it loads the task's questions, shows them one at a
 * time as examiner messages, and lets the applicant record an MP3 answer to each. Stopping a
 * recording makes the recorder report through recordHandler; a finished file is uploaded, the
 * upload's data is posted as the answer, and success either shows the next question or, after the
 * last, moves to the next flow step. questionIndex is the shared cursor every step reads, and the
 * record button is re-enabled on a recorder error, failed upload or failed post so the same
 * question can be answered again.
 */
package com.ixvira.athena.widget.interview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.lamemp3recode.Mp3Recorder;
import com.ixvira.athena.lamemp3recode.VisualizerView;
import com.ixvira.athena.model.ChatMsgEntity;
import com.ixvira.athena.model.JobData;
import com.ixvira.athena.model.ReviewListData;
import com.ixvira.athena.model.ReviewResultData;
import com.ixvira.athena.service.JobService;
import com.ixvira.athena.utils.BaseConstant;
import com.ixvira.athena.utils.ControlActivityutil;
import com.ixvira.athena.utils.InterViewFlowManager;
import com.ixvira.athena.widget.BaseFlowActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import org.codehaus.jackson.type.TypeReference;

import java.io.File;
import java.util.List;

/**
 * Interview step four: the examiner's questions one at a time. Each spoken answer is recorded,
 * uploaded and posted to the task; posting the last one ends the task and opens the review.
 */
public class AnswerActivity extends BaseFlowActivity implements View.OnClickListener {
    ListView listView;
    ChatMsgViewAdapter adapter;
    TextView recordButton;
    VisualizerView visualizer;
    PreloadDialog preloadDialog;
    JobData nowJob;
    List<ReviewResultData> questions;
    int questionIndex = 0;
    Mp3Recorder recorder;
    String recordPath;
    boolean isRecording = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer_activity);
        pageName = "answer_activity";
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Without a job the screen closes here, before any view field below is set.
        nowJob = InterViewFlowManager.getInst().getJobData();
        if (nowJob == null) {
            ToastUtils.showShort(application2, "数据出错");
            finish();
            return;
        }
        actionBar.setTitle(nowJob.getName());
        listView = (ListView) findViewById(R.id.listview);
        recordButton = (TextView) findViewById(R.id.answer_record);
        visualizer = (VisualizerView) findViewById(R.id.answer_visualizer);
        recordButton.setOnClickListener(this);
        // Off until the first question is shown; if loading the questions fails it stays off.
        recordButton.setEnabled(false);
        adapter = new ChatMsgViewAdapter(this);
        listView.setAdapter(adapter);
        preloadDialog = new PreloadDialog(this);
        preloadDialog.show();
        JobService.getQuestionList(nowJob.getQid(), application2.userId, new VolleyListener(application2) {
            @Override
            public void onErrorResponse(VolleyError err) {
                super.onErrorResponse(err);
                preloadDialog.dismiss();
            }

            @Override
            public void onResponse(String result) {
                FFResponse<ReviewListData> response = JsonUtils.fromJson(result, new TypeReference<FFResponse<ReviewListData>>() {
                });
                if (response == null) {
                    ToastUtils.showShort(application2, "请求服务器出错");
                } else if ("error".equals(response.status)) {
                    ToastUtils.showShort(application2, response.error);
                } else {
                    // The answers of this sitting go to the task the server opened for it.
                    nowJob.setTaskId(response.data.getTask().getId());
                    // Later steps read this list by questionIndex, so showQuestion below starts at
                    // index 0.
                    questions = response.data.getResult();
                    showQuestion();
                }
                preloadDialog.dismiss();
            }
        });
    }

    private void showQuestion() {
        // postAnswer advances questionIndex only while another question remains, so the index
        // stays within the list.
        ReviewResultData question = questions.get(questionIndex);
        ChatMsgEntity entity = new ChatMsgEntity("考官", question.getQuestion(), question.getAudioPath(), null, true);
        entity.setTip(question.getTips());
        adapter.addMsg(entity);
        // Scrolls to the newest message.
        listView.setSelection(adapter.getCount() - 1);
        recordButton.setText("开始回答");
        recordButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.answer_record) {
            if (!isRecording) {
                isRecording = true;
                // Makes sure the temp folder exists before the recorder writes into it.
                new File(BaseConstant.APP_TEMP).mkdirs();
                // Example: task 12, first question gives APP_TEMP + "answer_12_0.mp3"; a retry of
                // the same question reuses that name.
                recordPath = BaseConstant.APP_TEMP + "answer_" + nowJob.getTaskId() + "_" + questionIndex + ".mp3";
                recorder = new Mp3Recorder(recordPath, 44100, visualizer);
                // Set before start() so every message from this recording reaches recordHandler.
                recorder.setHandler(recordHandler);
                recorder.start();
                recordButton.setText("回答完毕");
            } else {
                // The clip is uploaded once the recorder reports the file written (message 1).
                isRecording = false;
                recordButton.setEnabled(false);
                recorder.finish();
            }
        }
    }

    Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes outside 1 to 9 fall through and change nothing.
            if (msg.what == 1) {
                uploadAnswer();
            } else if (msg.what >= 2 && msg.what <= 9) {
                // 9 is an answer under one second (this screen never pauses the recorder).
                ToastUtils.showShort(application2, msg.what == 9 ? "回答太短" : "录音出错");
                // Clearing the flag and text lets the next tap start a fresh recording of the same
                // question.
                isRecording = false;
                recordButton.setText("开始回答");
                recordButton.setEnabled(true);
            }
        }
    };

    private void uploadAnswer() {
        // The dialog stays up through postAnswer and is dismissed there or on a failure here.
        preloadDialog.show();
        JobService.postUploadVoiceFile(recordPath, new VolleyListener(application2) {
            @Override
            public void onErrorResponse(VolleyError err) {
                super.onErrorResponse(err);
                preloadDialog.dismiss();
                recordButton.setEnabled(true);
            }

            @Override
            public void onResponse(String result) {
                FFResponse<String> response = JsonUtils.fromJson(result, new TypeReference<FFResponse<String>>() {
                });
                if (response == null || "error".equals(response.status)) {
                    ToastUtils.showShort(application2, response == null ? "上传失败" : response.error);
                    preloadDialog.dismiss();
                    recordButton.setEnabled(true);
                } else {
                    // response.data is passed on as the answer's audio reference.
                    postAnswer(response.data);
                }
            }
        });
    }

    private void postAnswer(String audioPath) {
        // Decided before the request and captured for the callback; e.g. with 5 questions, index 4
        // is last and postAnswer is sent true.
        final boolean isLast = questionIndex == questions.size() - 1;
        JobService.postAnswer(nowJob.getTaskId(), questions.get(questionIndex).getId(), audioPath, isLast, new VolleyListener(application2) {
            @Override
            public void onErrorResponse(VolleyError err) {
                super.onErrorResponse(err);
                preloadDialog.dismiss();
                recordButton.setEnabled(true);
            }

            @Override
            public void onResponse(String result) {
                Log.e("result_answer", result);
                preloadDialog.dismiss();
                FFResponse<String> response = JsonUtils.fromJson(result, new TypeReference<FFResponse<String>>() {
                });
                if (response == null || "error".equals(response.status)) {
                    ToastUtils.showShort(application2, response == null ? "请求服务器出错" : response.error);
                    // questionIndex is unchanged on failure, so the next recording answers the
                    // same question again.
                    recordButton.setEnabled(true);
                } else {
                    // The applicant's message uses the local recordPath, not the uploaded copy.
                    adapter.addMsg(new ChatMsgEntity("应聘", "", recordPath, null, false));
                    if (isLast) {
                        // The final answer leaves questionIndex as it is and asks the flow helper
                        // for the screen after step 4.
                        startActivity(ControlActivityutil.getNextStepIntent(AnswerActivity.this, 4, null));
                    } else {
                        // Advanced only after the server accepted the answer.
                        questionIndex++;
                        showQuestion();
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Stops any playback the adapter started when the screen leaves the foreground.
        adapter.stopMusic();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only a recording still running needs stopping; a stopped one has already reported.
        if (isRecording && recorder != null) {
            // The screen is gone: nothing is left to upload the clip, so its messages are dropped.
            isRecording = false;
            recorder.setHandler(new Handler());
            recorder.finish();
        }
        super.onDestroy();
    }
}
