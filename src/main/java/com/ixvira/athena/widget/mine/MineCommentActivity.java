/*
 * Lists the user's own comments, with paging from BaseSwipeActivity, and plays a comment's audio
 * inline. fetchData requests the current page through CommentListCallback, and onResume refreshes
 * the list. playingPosition marks the row being played. A click in MineProveHolder sets it,
 * redraws the list and posts message 1 with the position to CommentHandler. stopAudio resets it to
 * -1 and releases the player. playAudio resets the MediaPlayer, sets the source and prepares it
 * synchronously; any failure is reported by sending message 2 to the handler.
 */
package com.ixvira.athena.widget.mine;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;

import com.ixvira.athena.R;
import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.model.MineCommentItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;
import com.ixvira.seiya.service.BaseResponseListener;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MineCommentActivity extends BaseSwipeActivity {

    BaseResponseListener callback;
    MediaPlayer mediaPlayer;
    BaseSwipeActivity.BaseRefreshAdapter<MineCommentItemData> adapter;
    Handler handler;

    /**
     * -1 means no row is playing. bindData compares each row's position with this value to pick
     * the playing or idle look.
     */
    int playingPosition = -1;

    private void initCallbacks() {
        callback = new CommentListCallback(this , application2);
        emptyButton.setOnClickListener(new CommentCloseListener(this));
    }

    private void initListView() {
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        listView.setDivider(null);
        listView.setDividerHeight(0);
    }

    /**
     * The completion and prepared listeners both receive this activity; a player replaced through
     * this method gets both listeners again.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new CommentPlayCompletionListener(this));
        mediaPlayer.setOnPreparedListener(new CommentPlayPreparedListener(this));


    }

    public void playAudio(int position) {

        // Creates the player lazily when none exists yet.
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        MineCommentItemData data = adapter.getItem(position);
        String audioUrl = data.getAudioUrl();
        // A missing URL is reported as an error through message 2, and the player is not touched.
        if(audioUrl == null){
            handler.sendEmptyMessage(2);
            return;
        }
        try {
            boolean isPlaying = false;
            // isPlaying throws IllegalStateException when the player is in an invalid state, for
            // example after release. In that case the player is rebuilt with fresh listeners
            // instead of failing.
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                initMediaPlayer();
            }
            if (isPlaying) {
                mediaPlayer.stop();

            }
            // reset returns a used player to the idle state, which is required before
            // setDataSource can be called again.
            mediaPlayer.reset();
            // The stream type is set only for sources starting with "http", which also covers
            // https.
            if (audioUrl.startsWith("http")) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mediaPlayer.setDataSource(audioUrl);

            // prepare is the blocking form, so it runs on the calling thread until the source is
            // ready or fails.
            mediaPlayer.prepare();

        } catch (Exception e) {
            // Any failure in the steps above, such as a bad source or an I/O error, ends up as
            // message 2.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void fetchData() {
        CommentListRequest.requestMineComments(pageNumber, callback);
    }

    @Override
    protected BaseSwipeActivity.BaseRefreshAdapter createAdapter() {

        // The adapter is built once; later calls return the same instance.
        if (adapter == null) {
            adapter = new CommentAdapter(this, application2,
                    R.layout.comment_list_item);
        }
        return adapter;
    }

    public void stopAudio() {
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                // If the state check fails, a new player without listeners replaces the broken
                // one, only so that the release below has an object to act on.
                mediaPlayer = new MediaPlayer();
            }
            if (isPlaying) {
                mediaPlayer.stop();
            }
            try {
                // Exceptions from release are ignored, so stopAudio always goes on to clear
                // playingPosition.
                mediaPlayer.release();
            } catch (Exception e) {
            }
        }
        playingPosition = -1;
        // Redrawing the rows switches the previously playing row back to its idle background and
        // stops its animation.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Lets the volume keys control the music stream, the same stream that playAudio sets for
        // http sources.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        enableBackNavigation();
        footerMessage = "";

        initViews();
        pageRefer = "mine_comment";
        totalPages = 1;
        initListView();
        initCallbacks();
        emptyTextView.setText(R.string.desc_no_comment);
        emptyButton.setText("去看帖子");
        // The handler is bound to the main looper, so play and error messages are handled on the
        // UI thread.
        handler = new CommentHandler(this, getMainLooper());
    }

    @Override
    protected void onPause() {
        // Stopping audio on pause keeps playback from continuing when the screen is left, and
        // clears the playing mark.
        stopAudio();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, not only on first creation.
        refresh();
    }

    /**
     * Row holder for one comment. It keeps a reference to the outer activity so its click can read
     * and change playingPosition and reach the adapter and handler.
     */
    public class MineProveHolder
            implements View.OnClickListener, BaseSwipeActivity.ViewHolder<MineCommentItemData> {
        public TextView contentView;
        View audioLayout;
        ImageView animImage;
        TextView durationView;
        public TextView timeView;
        public TextView moduleView;
        public TextView replyLabel;
        public TextView nameView;
        ImageView audioBackground;
        final MineCommentActivity activity = MineCommentActivity.this;

        @Override
        public void initView(View view) {
            this.replyLabel = ((TextView) view.findViewById(R.id.mine_comm_type));
            this.nameView = ((TextView) view.findViewById(R.id.mine_comm_nick));
            this.timeView = ((TextView) view.findViewById(R.id.mine_comm_time));
            this.moduleView = ((TextView) view.findViewById(R.id.mine_comm_moduleName));
            this.contentView = ((TextView) view.findViewById(R.id.mc_item_content));
            this.audioLayout = view.findViewById(R.id.comm_item_play_lay);
            this.animImage = ((ImageView) view.findViewById(R.id.comm_item_play));
            this.durationView = ((TextView) view.findViewById(R.id.comm_item_play_time));
            this.audioBackground = ((ImageView) view.findViewById(R.id.comm_item_bg));

            // Only the audio area is clickable; clicks elsewhere in the row go to the list's item
            // click listener.
            this.audioLayout.setOnClickListener(this);
        }

        @Override
        public void bindData(MineCommentItemData data, int position) {
            this.contentView.setText(data.getComment());
            if (!TextUtils.isEmpty(data.getPostNick()))
                this.nameView.setText(data.getPostNick());
            else {
                this.nameView.setText("");
            }
            // When an at-nick is present, it replaces the post nick and the label switches to the
            // reply text. Otherwise the comment label is used, and the post nick (or an empty
            // string) stays.
            if (!TextUtils.isEmpty(data.getAtNick())) {
                this.nameView.setText(data.getAtNick());
                this.replyLabel.setText("回复 ");
            } else {
                this.replyLabel.setText("评论 ");
            }

            this.timeView.setText(data.getCreateTime());
            this.moduleView.setText(data.getModuleName());
            // Rows with empty comment text hide the text view entirely instead of showing an empty
            // line.
            if (!TextUtils.isEmpty(data.getComment())) {
                this.contentView.setVisibility(View.VISIBLE);
                this.contentView.setText(data.getComment());
            } else {
                contentView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getAudioUrl())) {
                int voiceLength = data.getAudioLen();
                // The position is stored as a tag, and onClick reads it back; the audio area is
                // only visible, and so only clickable, when this tag is set.
                this.audioLayout.setTag(Integer.valueOf(position));
                this.audioLayout.setVisibility(View.VISIBLE);
                // Width in pixels by audio length: below 10 gives 200, 10 to 29 gives 375, and 30
                // or more gives 500. For example, a length of 15 gives 375.
                int width = 500;
                if (voiceLength < 10)
                    width = 200;
                else if (voiceLength < 30) {
                    width = 375;
                }
                this.audioBackground.getLayoutParams().width = width;
                // Rows are recycled, so both branches are needed. The playing row starts its
                // animation, and every other row stops any animation it may still run and resets
                // to the first frame.
                if (position == this.activity.playingPosition) {
                    this.audioBackground.setBackgroundResource(R.drawable.comm_item_bg_playing);
                    AnimationDrawable drawable = (AnimationDrawable) this.animImage.getDrawable();
                    if (!drawable.isRunning())
                        drawable.start();
                } else {
                    this.audioBackground.setBackgroundResource(R.drawable.comm_item_bg_idle);
                    AnimationDrawable drawable = (AnimationDrawable) this.animImage.getDrawable();
                    if (drawable.isRunning()) {
                        drawable.stop();
                        drawable.selectDrawable(0);
                    }
                }
                if (voiceLength > 0) {
                    // A length of 12 is shown as 12 followed by a double-quote mark; zero or
                    // negative lengths show nothing.
                    this.durationView.setText(voiceLength + "\"");
                } else
                    this.durationView.setText("");
            } else {
                this.audioLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comm_item_play_lay:
                    int position = ((Integer) view.getTag()).intValue();
                    // Tapping the row that is already playing stops it; tapping any other row
                    // marks it as playing and redraws the list before playback is requested.
                    if (position == this.activity.playingPosition) {
                        this.activity.stopAudio();
                    } else {
                        this.activity.playingPosition = position;
                        this.activity.adapter.notifyDataSetChanged();
                        // Message 1, with the position in the "position" bundle entry, is handled
                        // by CommentHandler; message 2 is the error signal used by playAudio.
                        Message message = new Message();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        message.setData(bundle);
                        this.activity.handler.sendMessage(message);
                    }

                    break;
            }
        }
    }
}
