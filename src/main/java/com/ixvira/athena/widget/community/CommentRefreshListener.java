/*
 * Connects the detail screen's comment list to the server. Page requests fetch the current post's
 * comments through the activity's commentRequest listener. Tapping a row makes that comment the
 * reply target and changes the input hint.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.api.community.CommentListRequest;
import com.ixvira.athena.model.CommunityCommentItemData;
import com.ixvira.athena.model.RefreshSwiperList;

class CommentRefreshListener implements RefreshSwiperList.RefreshListener {

    final CommunityDetailActivity detailActivity;

    CommentRefreshListener(CommunityDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void getData(int page) {
        CommentListRequest.getComments(detailActivity.communityItem.getId(), page, detailActivity.commentRequest);
    }

    @Override
    public void onItemClick(int position) {
        // List positions count header views, so the header count is subtracted to get the adapter
        // index. With one header, a tap at position 0 gives -1 and is ignored.
        int itemPosition = position - detailActivity.commentListView.getHeaderViewsCount();
        if (itemPosition != -1) {
            detailActivity.replyTarget = (CommunityCommentItemData)
                    detailActivity.refreshList.getAdapter().getItem(itemPosition);
            String nick = detailActivity.replyTarget.getNick();
            detailActivity.commentInput.setText("");
            detailActivity.commentInput.setHint("回复 " + nick);
        }
    }
}
