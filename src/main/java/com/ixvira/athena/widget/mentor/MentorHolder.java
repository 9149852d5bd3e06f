/*
 * Holds the views of one mentor row and fills them from a MentorData. MentorAdapter calls initView
 * once per inflated row and bindData for each position shown.
 */
package com.ixvira.athena.widget.mentor;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.model.MentorData;
import com.ixvira.athena.widget.BaseSwipeActivity;

/**
 * 精英列表
 */
public class MentorHolder implements BaseSwipeActivity.ViewHolder<MentorData> {

    public SimpleDraweeView avatarView;
    public TextView nameView,descView,topicView,titleView;


    @Override
    public void initView(View rootView) {
        nameView=(TextView)rootView.findViewById(R.id.mentor_name);
        titleView=(TextView)rootView.findViewById(R.id.mentor_title);
        topicView=(TextView)rootView.findViewById(R.id.mentor_topic_name);
        descView=(TextView)rootView.findViewById(R.id.mentor_dscpt);
        avatarView=(SimpleDraweeView)rootView.findViewById(R.id.mentor_head);
    }

    @Override
    public void bindData(MentorData data, int position) {
        // A null avatar is given an empty URI instead of skipping the call, so the image view gets
        // a new URI on every bind, reused rows included.
        if(data.getAvator()!=null){
            avatarView.setImageURI(Uri.parse(data.getAvator()));
        }else{
            avatarView.setImageURI(Uri.parse(""));
        }
        nameView.setText(data.getName());
        // The title is hidden when it is null or empty and shown again otherwise, because a
        // recycled row may have been hidden before.
        if(!TextUtils.isEmpty(data.getTitle())){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(data.getTitle());
        }else{
            titleView.setVisibility(View.GONE);
        }

        // A null description or topic becomes empty text, so a reused row shows nothing instead of
        // the previous mentor's text.
        if(data.getDscpt()!=null){
            descView.setText(data.getDscpt());
        }else{
            descView.setText("");
        }
        if(data.getTopicTitle()!=null){
            topicView.setText(data.getTopicTitle());
        }else{
            topicView.setText("");
        }
    }


}
