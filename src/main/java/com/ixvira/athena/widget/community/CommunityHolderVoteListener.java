/*
 * After a vote, stores all option counts as one comma-separated string, marks the item as voted
 * with the chosen index, and notifies the listener through onCommentClick.
 */
package com.ixvira.athena.widget.community;

class CommunityHolderVoteListener implements VoteLayout.VoteListener {
	final CommunityHolder holder;

	CommunityHolderVoteListener(CommunityHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onVoted(int[] allVoteResult, int index) {
		StringBuffer sb = new StringBuffer();
		int size = allVoteResult.length;
		for (int i = 0; i < size; i++) {
			sb.append(String.valueOf(allVoteResult[i]));
			// Commas go only between counts, so 3, 5 and 0 become "3,5,0".
			if (i != size - 1) {
				sb.append(",");
			}
		}
		holder.item.setVote(sb.toString());
		holder.item.setHasVote(true);
		holder.item.setVoteIndex(String.valueOf(index));
		if (holder.listener != null) {
			holder.listener.onCommentClick(holder.item, holder.position);
		}
	}
}
