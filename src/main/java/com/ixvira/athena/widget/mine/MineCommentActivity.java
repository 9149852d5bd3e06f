package com.ixvira.athena.widget.mine;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;

import com.ixvira.athena.R;
import com.ixvira.athena.api.CommentListRequest;
import com.ixvira.athena.model.MineCommentItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.athena.widget.BaseSwipeActivity$BaseRefreshAdapter;
import com.ixvira.seiya.service.BaseResponseListener;

/**
 * Lists the user's comments and plays a comment's audio inside its row.
 */
public class MineCommentActivity extends BaseSwipeActivity {

    BaseResponseListener callback;
    MediaPlayer mediaPlayer;
    BaseSwipeActivity$BaseRefreshAdapter<MineCommentItemData> adapter;
    Handler handler;

    /**
     * -1 means no row is playing. Rows compare their position with this value to show the playing
     * state.
     */
    int playingPosition = -1;

    private void initCallbacks() {
        callback = new CommentCallback(this , application2);
        emptyButton.setOnClickListener(new CommentCloseListener(this));
    }

    private void initListView() {
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        listView.setDivider(null);
        listView.setDividerHeight(0);
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new CommentPlayCompletionListener(this));
        mediaPlayer.setOnPreparedListener(new CommentPlayPreparedListener(this));


    }

    /**
     * A missing URL or any failure while preparing is reported to handler as message 2. prepare()
     * blocks until the source is ready, after which the prepared listener runs.
     */
    public void playAudio(int position) {

        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        MineCommentItemData data = adapter.getItem(position);
        String audioUrl = data.getAudioUrl();
        if(audioUrl == null){
            handler.sendEmptyMessage(2);
            return;
        }
        try {
            boolean isPlaying = false;
            // After stopAudio the player is released but still referenced, so isPlaying throws
            // here and a new player is built.
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                initMediaPlayer();
            }
            if (isPlaying) {
                mediaPlayer.stop();

            }
            // reset returns the player to idle, the only state in which setDataSource is accepted.
            mediaPlayer.reset();
            if (audioUrl.startsWith("http")) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mediaPlayer.setDataSource(audioUrl);

            mediaPlayer.prepare();

        } catch (Exception e) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void fetchData() {
        CommentListRequest.getComments(pageNumber, callback);
    }

    @Override
    protected BaseSwipeActivity$BaseRefreshAdapter createAdapter() {

        if (adapter == null) {
            adapter = new CommentAdapter(this, application2,
                    R.layout.comment_list_item);
        }
        return adapter;
    }

    /**
     * Releases the player, clears playingPosition and redraws the list so no row still shows the
     * playing state.
     */
    public void stopAudio() {
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (isPlaying) {
                mediaPlayer.stop();
            }
            try {
                mediaPlayer.release();
            } catch (Exception e) {
            }
        }
        playingPosition = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Volume keys control the music stream, the same stream that network audio is played on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        enableBackNavigation();
        footerMessage = "";

        initViews();
        pageRefer = "mine_comment";
        totalPages = 1;
        initListView();
        initCallbacks();
        emptyTextView.setText(R.string.nodata_comment);
        emptyButton.setText("去看帖子");
        handler = new CommentHandler(this, getMainLooper());
    }

    @Override
    protected void onPause() {
        // Audio stops whenever the screen leaves the foreground.
        stopAudio();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }
}
