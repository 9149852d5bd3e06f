/*
 * Binds one comment row of the comment list and handles its two buttons. initView must run first:
 * it caches the child views and registers this holder as their click listener. bindData then fills
 * the views for an item and keeps the item and row position, which onClick reads later. The reply
 * view also acts as the audio toggle. It carries the row position in its tag, and a click on it
 * either stops playback or marks the row as playing in the adapter and asks the adapter's handler
 * to play it.
 */
package com.ixvira.athena.widget.community;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.model.CommunityCommentItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;

class CommentViewHolder implements View.OnClickListener, BaseSwipeActivity.ViewHolder<CommunityCommentItemData>{
    SimpleDraweeView avatarView;
    TextView nickView;
    TextView timeView;
    TextView commentView;
    View reportView;
    View replyView;
    ImageView audioIconView;
    TextView durationView;
    ImageView audioBarView;
    CommunityCommentItemData item;

    /**
     * Row index from the last bindData call; it is sent as key_pos when a deletable comment is
     * reported.
     */
    int position;

    final CommentAdapter adapter;

    CommentViewHolder(final CommentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void initView(View convertView) {
        nickView = (TextView)convertView.findViewById(R.id.comment_title);
        timeView = (TextView)convertView.findViewById(R.id.comment_time);
        avatarView = (SimpleDraweeView)convertView.findViewById(R.id.comment_avatar);
        commentView = (TextView)convertView.findViewById(R.id.comment_content);
        reportView = convertView.findViewById(R.id.comment_report);
        replyView = convertView.findViewById(R.id.comment_reply);
        audioIconView = (ImageView)convertView.findViewById(R.id.audio_icon);
        durationView = (TextView)convertView.findViewById(R.id.audio_duration);
        audioBarView = (ImageView)convertView.findViewById(R.id.comment_audio);

        reportView.setOnClickListener(this);
        replyView.setOnClickListener(this);
    }

    @Override
    public void bindData(CommunityCommentItemData item, int position) {
        this.item = item;
        this.position = position;

        // The tag holds the row for the audio toggle in onClick, because a recycled view can be
        // rebound to a different row.
        replyView.setTag(position);

        String atNick = item.getAtNick();

        String nick = item.getNick();

        // For a reply, the text is the nick, then a two-character reply word, then atNick, and
        // only that word is coloured with the adapter's default text colour. With nick "Ann",
        // index is 3 and the span covers characters 3 to 5; with no nick the span covers 0 to 2.
        if(!TextUtils.isEmpty(atNick)){
            String text;
            int index = 0;
            if(!TextUtils.isEmpty(nick)){
                text = nick + "回复" + atNick;
                index = nick.length();
            }else{
                text = "回复" + atNick;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            builder.setSpan(new ForegroundColorSpan(adapter.defaultTextColor),
                    index, index + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            nickView.setText(builder);
        }else{
            if(!TextUtils.isEmpty(nick)){
                nickView.setText(nick);
            }else{
                nickView.setText("");
            }
        }

        timeView.setText(item.getCreateTime());

        if(item.getAvatar() != null){
            avatarView.setImageURI(Uri.parse(item.getAvatar()));
        }else{
            avatarView.setImageURI(Uri.parse(""));
        }

        String contentText = item.getComment();
        if(!TextUtils.isEmpty(contentText)){
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(contentText);
        }else{
            commentView.setVisibility(View.GONE);
        }

        String audioUrl = item.getAudioUrl();

        if(!TextUtils.isEmpty(audioUrl)){
            int seconds = item.getAudioLen();

            // The reply view is shown only for comments with audio, because its click drives
            // playback.
            this.replyView.setVisibility(View.VISIBLE);

            int width = 200;

            // Bar width grows in three steps with clip length: under 10 s gives 200, under 30 s
            // gives 375, and anything longer gives 500. A 15 s clip gets 375.
            if(seconds < 10){
                width = 200;
            }else if(seconds < 30){
                width = 375;
            }else{
                width = 500;
            }

            audioBarView.getLayoutParams().width = width;

            // Views are reused across rows, so both branches reset the icon. Only the row equal to
            // playingPosition animates; any other row stops the animation and returns to frame 0.
            // The icon drawable must be an AnimationDrawable or the cast fails.
            if(position == adapter.playingPosition){
                audioBarView.setBackgroundResource(R.drawable.comm_item_bg_playing);
                AnimationDrawable drawable = (AnimationDrawable)audioIconView.getDrawable();
                if(!drawable.isRunning()){
                    drawable.start();
                }
            }else{
                audioBarView.setBackgroundResource(R.drawable.comm_item_bg_idle);

                AnimationDrawable drawable = (AnimationDrawable)audioIconView.getDrawable();
                if(drawable.isRunning()){
                    drawable.stop();
                    drawable.selectDrawable(0);
                }
            }

            // A 12 s clip shows 12" and a length of zero or less shows nothing.
            if(seconds > 0) {
                durationView.setText(seconds + "\"");
            }else{
                durationView.setText("");
            }
        }else{
            this.replyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.comment_report:

                Intent intent = new Intent(adapter.activity, DoubtOrDeleteActivity.class);

                intent.putExtra("key_id", item.id);
                intent.putExtra("key_comment", true);

                // Deletable comments send the delete flag and the row position; other comments
                // send the nick as title only when the adapter shows replies.
                if(item.canDelete){
                    intent.putExtra("key_delete", true);

                    intent.putExtra("key_pos", position);
                }else{
                    if(adapter.showReplies) {
                        intent.putExtra("key_title", item.nick);
                    }
                }

                adapter.activity.startActivityForResult(intent, 36865);
                break;
            case R.id.comment_reply:
                // The position comes from the tag set in bindData rather than from the field, so
                // it matches the row that was clicked.
                int position = (int)view.getTag();

                // Clicking the playing row stops it. Any other row becomes playingPosition and the
                // list is redrawn so only that row shows as playing. Message 1 then carries the
                // position to the adapter's handler.
                if(position == adapter.playingPosition){
                    adapter.stopAudio();
                }else {
                    adapter.playingPosition = position;
                    adapter.notifyDataSetChanged();

                    Message message = new Message();

                    message.what = 1;

                    Bundle bundle = new Bundle();

                    bundle.putInt("position", position);
                    message.setData(bundle);

                    adapter.handler.sendMessage(message);
                }
                break;
        }
    }
}
