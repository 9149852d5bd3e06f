/*
 * Records a vote cast in a page row. All option counts are joined with commas, the post is marked
 * as voted with the chosen option index, and the listener hears of it through onCommentClick.
 */
package com.ixvira.athena.widget.community;

class CommunityPageHolderVoteListener implements VoteLayout.VoteListener {
	final CommunityPageHolder holder;

	CommunityPageHolderVoteListener(CommunityPageHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onVoted(int[] allVoteResult, int index) {
		StringBuffer sb = new StringBuffer();
		int size = allVoteResult.length;
		for (int i = 0; i < size; i++) {
			sb.append(String.valueOf(allVoteResult[i]));
			// A separator is added after every count except the last, so 2 and 7 become "2,7".
			if (i != size - 1) {
				sb.append(",");
			}
		}
		// The result is written to holder.postItem, and holder.pageItem is what the listener receives.
		holder.postItem.setVote(sb.toString());
		holder.postItem.setHasVote(true);
		holder.postItem.setVoteIndex(String.valueOf(index));
		if (holder.listener != null) {
			holder.listener.onCommentClick(holder.pageItem, holder.position);
		}
	}
}
