/*
 * Loads a post by key_post_id and shows it as the list header above its paged comments. It keeps
 * the comment count in the header in step with deletions made in the screen that onActivityResult
 * hears from. The work is spread over callback objects that hold this activity and call its
 * package-level methods: comment posts and audio uploads use showLoading and sendComment, and the
 * recorder drives the voice hint views. setupCommentList, sendComment and onActivityResult all
 * need communityItem to be set. hasChanged decides whether finish hands the updated post back to
 * the caller.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.api.AudioUploader;
import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.lamemp3recode.RecorderBase;
import com.ixvira.athena.lamemp3recode.RecorderFactory;
import com.ixvira.athena.model.CommunityCommentItemData;
import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.athena.model.RefreshSwiperList;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.athena.widget.ZoomImageDialog;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.ToastUtils;

import java.io.File;

/**
 * One post with its comments, paged. Comments are typed, or recorded with the voice button (one
 * tap starts, the next ends and sends). Returns RESULT_OK with comm_data and key_pos when the post
 * changed here, resultCodeDeleted with key_pos when it was deleted.
 */
public class CommunityDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result code for a deleted post; its reply carries only key_pos.
     */
    public static int resultCodeDeleted = 2;

    /**
     * Stays null until the post has loaded; showModuleName allows this, but the methods that send
     * or bind do not.
     */
    CommunityItemData communityItem;
    /**
     * When true, finish returns the post with RESULT_OK; it is set after a comment is removed and
     * cleared after the first bind.
     */
    boolean hasChanged;
    View headerView;
    CommunityHolder headerHolder;
    CommunityDetailListener headerListener;
    RefreshSwiperList refreshList;
    ListView commentListView;
    BaseResponseListener commentRequest;
    BaseResponseListener postCallback;
    /**
     * The comment being answered, or null for a top-level comment; clearReplyTarget resets it and
     * restores the default hint.
     */
    CommunityCommentItemData replyTarget;
    EditText commentInput;
    PreloadDialog loadingDialog;
    /**
     * The post's position in the caller's list, or -1 when no key_pos was passed; every result
     * returns it unchanged.
     */
    int listPosition;

    /**
     * Set by endVoiceRecord; it records whether the recording that just ended is to be dropped
     * instead of sent.
     */
    boolean isCancelSend;
    TextView voiceButtonText;
    View voiceButtonArea;
    TextView voiceHintText;
    View voiceHintView;
    View voiceTimeText;
    ImageView voiceCancelIcon;
    RecorderBase voiceRecorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        showBackNavigation(1);
        listPosition = extras2.getInt("key_pos", -1);

        commentListView = (ListView) findViewById(R.id.community_list);
        headerView = layoutInflater2.inflate(R.layout.layout_community_detail_header, commentListView, false);
        commentListView.addHeaderView(headerView);
        commentListView.setOnTouchListener(new CommunityDetailTouchListener(this));
        headerHolder = new CommunityHolder(this, application2, new ZoomImageDialog(this));
        headerHolder.initView(headerView);
        headerListener = new CommunityDetailListener(this);
        headerHolder.setListener(headerListener);

        refreshList = new RefreshSwiperList(this, (SwipeRefreshLayout) findViewById(R.id.swipe_container), commentListView);
        refreshList.setAdapter(new CommentAdapter(this, true));
        refreshList.setmRefreshListener(new CommentRefreshListener(this));
        commentRequest = new CommentListCallback(this, this);
        postCallback = new CommentPostCallback(this, this);

        commentInput = (EditText) findViewById(R.id.comment_input);
        commentInput.setOnEditorActionListener(new CommentEditorActionListener(this));
        voiceButtonText = (TextView) findViewById(R.id.voice_button);
        voiceButtonText.setOnClickListener(this);
        voiceButtonArea = findViewById(R.id.voice_area);
        voiceHintText = (TextView) findViewById(R.id.voice_hint_text);
        voiceHintView = findViewById(R.id.voice_hint);
        voiceTimeText = findViewById(R.id.voice_time);
        voiceCancelIcon = (ImageView) findViewById(R.id.voice_cancel_icon);

        // No comments are requested here; the first page is requested in setupCommentList once the
        // post is known.
        CommentListRequest.getPost(extras2.getInt("key_post_id"), new CommunityDetailCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set here, not in onCreate, where the activity's label would replace it, as in CommunitySubActivity.
        showModuleName();
    }

    /** The module's name as title: the one passed, or else the loaded post's (from a push or a link). */
    final void showModuleName() {
        String name = extras2.getString("module_name");
        // When no module_name was passed and the post has loaded, the post's module name is used;
        // before it loads, the passed value stands, even if it is empty or null.
        toolbar.setTitle(TextUtils.isEmpty(name) && communityItem != null ? communityItem.getModuleName() : name);
    }

    /**
     * Shows the loaded post in the header, then loads its first page of comments.
     */
    void setupCommentList() {
        showModuleName();
        headerHolder.titleSuffix = communityItem.getModuleName();
        // Position -1 marks the post itself when DoubtOrDeleteActivity returns.
        headerHolder.bindData(communityItem, -1);
        headerListener.onNiceClick(communityItem, -1);
        // Cleared after the bind, so loading the post alone never makes finish return a result.
        hasChanged = false;
        refreshList.refreshList();
    }

    void submitComment() {
        String text = commentInput.getText().toString();
        // Only an empty input is refused; text made only of spaces is not empty and is sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(application2, "说点什么再发布吧");
            return;
        }
        showLoading();
        // A typed comment has no audio, so the URL is null and the seconds are 0.
        sendComment(text, null, 0);
    }

    /**
     * A reply goes to replyTarget; a voice comment has no text, an audio URL and its seconds.
     */
    void sendComment(String text, String audioUrl, int audioSeconds) {
        // With no reply target, the parent comment id is 0, which makes a top-level comment.
        CommentListRequest.comment(communityItem.getId(), text, replyTarget == null ? 0 : replyTarget.id,
                audioUrl, audioSeconds, postCallback);
    }

    void sendVoiceComment(File audioFile, int durationMs) {
        showLoading();
        // The upload callback receives the duration in milliseconds; the comment request itself
        // takes seconds.
        new AudioUploader().upload(audioFile, new AudioUploadCallback(this, durationMs));
    }

    void showLoading() {
        // A single dialog is created on first use and reused; the isShowing check keeps repeated
        // calls from showing it twice.
        if (loadingDialog == null) {
            loadingDialog = new PreloadDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    void dismissLoading() {
        // Does nothing when no dialog was ever made or when it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    void updateCommentCount() {
        headerHolder.bindData(communityItem, -1);
    }

    void clearReplyTarget() {
        replyTarget = null;
        commentInput.setHint(R.string.community_comment_hint);
    }

    /**
     * The voice button: the first tap starts recording, the next one ends it, and the recording is
     * then sent (VoiceRecordCallback).
     */
    @Override
    public void onClick(View v) {
        // The recorder is created on the first tap and kept for later recordings.
        if (voiceRecorder == null) {
            voiceRecorder = new RecorderFactory().createRecorder(new VoiceRecordCallback(this));
        }
        // The visibility of the voice area serves as the recording flag: while it is visible, a
        // tap stops the recording, and otherwise a tap starts one.
        if (voiceButtonArea.getVisibility() == View.VISIBLE) {
            voiceRecorder.stop();
        } else {
            voiceRecorder.start();
        }
    }

    void endVoiceRecord(boolean cancel) {
        isCancelSend = cancel;
        // Swaps the cancel icon back for the level bar and the time text.
        voiceCancelIcon.setVisibility(View.GONE);
        voiceHintView.setVisibility(View.VISIBLE);
        voiceTimeText.setVisibility(View.VISIBLE);
    }

    void hideInputPanel() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    void displayRecordLevel(int level) {
        voiceHintText.setText("正在录音");
        ((ProgressBar) voiceHintView).setProgress(level);
    }

    void displayRecordCountdown(long msLeft) {
        // Integer division truncates: 9500 ms left shows 9, and 999 ms shows 0.
        voiceHintText.setText("还可以说" + (msLeft / 1000) + "秒");
    }

    void fadeVoiceHint() {
        Animation fade = new AlphaAnimation(1.0f, 0f);
        // A 500 ms fade from fully opaque to transparent over the voice area.
        fade.setDuration(500);
        fade.setAnimationListener(new DetailAnimationListener(this));
        voiceButtonArea.startAnimation(fade);
    }

    void resetVoiceButton() {
        // Hiding the area also makes the next tap in onClick start a new recording.
        voiceButtonArea.setVisibility(View.GONE);
        voiceButtonText.setText(R.string.community_voice_button);
        // A resource id of 0 removes the background.
        voiceButtonText.setBackgroundResource(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code get only the default handling.
        if (requestCode != 36865) {
            return;
        }
        // This code forwards the returned extras, unchanged, to CommunityDoubtActivity; nothing on
        // this screen changes.
        if (resultCode == 1 << 15) {
            Intent intent = new Intent(application2, CommunityDoubtActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        } else if (resultCode == RESULT_OK && data.getIntExtra("key_pos", -1) < 0) {
            // The post itself is gone.
            hasChanged = false;
            // hasChanged is cleared first, otherwise finish would replace resultCodeDeleted with
            // RESULT_OK.
            setResult(resultCodeDeleted, new Intent().putExtra("key_pos", listPosition));
            finish();
        } else if (resultCode == RESULT_OK) {
            // key_pos is an index into the adapter's comment list, so List.remove(int) removes the
            // comment at that index.
            refreshList.getAdapter().getItems().remove(data.getIntExtra("key_pos", -1));
            refreshList.getAdapter().notifyDataSetChanged();
            // The count never drops below 0: a count of 3 becomes 2, and a count of 0 stays 0.
            communityItem.setCommentCount(Math.max(0, communityItem.getCommentCount() - 1));
            updateCommentCount();
            hasChanged = true;
        }
    }

    @Override
    public void finish() {
        // When hasChanged is false, the last setResult stands, or RESULT_CANCELED if none was
        // made.
        if (hasChanged) {
            Intent intent = new Intent();
            intent.putExtra("comm_data", communityItem);
            intent.putExtra("key_pos", listPosition);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
