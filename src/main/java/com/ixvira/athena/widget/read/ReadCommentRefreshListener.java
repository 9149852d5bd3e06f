/*
 * Connects the refresh list to the comment screen. A page request goes to the shared comment
 * loader with the activity's article id and list callback, and a tapped row picks the comment to
 * reply to.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.athena.api.CommentPageLoader;
import com.ixvira.athena.model.ReadCommentItemData;
import com.ixvira.athena.model.RefreshSwiperList;

class ReadCommentRefreshListener implements RefreshSwiperList.RefreshListener {
    
    final ReadCommentActivity activity;

    ReadCommentRefreshListener(ReadCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(int page) {
        CommentPageLoader.instance.loadComments(activity.articleId, page, activity.listCallback);
    }

    @Override
    public void onItemClick(int position) {
        // Header rows sit before the comments, so subtracting their count turns a list position
        // into an adapter index. With one header, tapping it gives 0 - 1 = -1, which is ignored.
        position = position - activity.listView.getHeaderViewsCount();
        
        if (position != -1) {
            activity.replyTarget = (ReadCommentItemData) activity.commentAdapter.getItem(position);
            
            String nick = activity.replyTarget.getNick();
            // The box is cleared and its hint names the reply target; the chosen item stays in
            // replyTarget for the next submission.
            activity.commentInput.setText("");
            activity.commentInput.setHint("回复 " + nick);
        }
    }
}
