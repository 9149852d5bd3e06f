/*
 * Fills one reusable comment row. initView looks up the row's views once and hides the like and
 * reply controls, and bindData fills them from a ReadCommentItemData each time the adapter binds
 * the row. A comment aimed at someone shows the nick, then "回复", then the target's nick, with the
 * reply word coloured by the adapter's textColor. The item and its position are kept on the holder
 * for click handling.
 */
package com.ixvira.athena.widget.read;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.model.ReadCommentItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;

class ReadCommentViewHolder implements View.OnClickListener, BaseSwipeActivity.ViewHolder<ReadCommentItemData> {
    
    TextView nickView;
    TextView timeView;
    TextView contentView;
    SimpleDraweeView avatarView;
    
    ReadCommentItemData item;
    int position;
    
    /**
     * Supplies the colour for the reply-word span, so every row of one adapter uses the same
     * colour.
     */
    final ReadCommentActivity.ReadCommentAdapter adapter;

    ReadCommentViewHolder(ReadCommentActivity.ReadCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void initView(View convertView) {
        nickView = (TextView) convertView.findViewById(R.id.cell_comment_nick);
        timeView = (TextView) convertView.findViewById(R.id.cell_comment_time);
        avatarView = (SimpleDraweeView) convertView.findViewById(R.id.cell_comment_avatar);
        contentView = (TextView) convertView.findViewById(R.id.cell_comment_content);
        
        convertView.findViewById(R.id.cell_comment_good).setVisibility(View.GONE);
        convertView.findViewById(R.id.cell_comment_reply).setVisibility(View.GONE);
    }

    @Override
    public void bindData(ReadCommentItemData item, int position) {
        this.item = item;
        this.position = position;
        
        String atNick = this.item.getAtNick();
        String nick = this.item.getNick();
        
        // Only a comment with a reply target gets the styled line. Otherwise the plain nick is
        // shown, or empty text, so a reused row never keeps the previous name.
        if (!TextUtils.isEmpty(atNick)) {
            String text;
            int spanStart;
            
            if (!TextUtils.isEmpty(nick)) {
                text = nick + "回复" + atNick;
                // The reply word starts right after the nick. For the nick "Ann", the span covers
                // indices 3 to 5. Without a nick, it starts at 0.
                spanStart = nick.length();
            } else {
                text = "回复" + atNick;
                spanStart = 0;
            }
            
            // colour the two-character "回复" between the nicknames
            SpannableStringBuilder spb = new SpannableStringBuilder(text);
            spb.setSpan(new ForegroundColorSpan(adapter.textColor), spanStart, spanStart + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            nickView.setText(spb);
        } else {
            if (!TextUtils.isEmpty(nick)) {
                nickView.setText(nick);
            } else {
                nickView.setText("");
            }
        }
        
        timeView.setText(this.item.getCreateTime());
        
        // Every row sets its avatar, even with no avatar URL, instead of leaving the image from
        // the row's previous binding.
        if (this.item.getAvatar() != null) {
            avatarView.setImageURI(Uri.parse(this.item.getAvatar()));
        } else {
            avatarView.setImageURI(Uri.parse(""));
        }
        
        String content = this.item.getContent();
        
        // Empty content hides the content view, so the row shows no blank text line.
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
