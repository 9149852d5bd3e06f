/*
 * Reacts to like and comment actions on the detail screen's post header. A like action updates the
 * header's icon and count. Both actions record the updated post on the activity and set its
 * changed flag.
 */
package com.ixvira.athena.widget.community;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.CommunityItemData;

class CommunityDetailListener implements CommunityHolder.CommunityListener {

    final CommunityDetailActivity detailActivity;

    CommunityDetailListener(CommunityDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onNiceClick(CommunityItemData data, int position) {
        ImageView niceIcon = (ImageView) detailActivity.headerView.findViewById(R.id.nice_icon);
        TextView niceText = (TextView) detailActivity.headerView.findViewById(R.id.nice_text);
        if (data.isNice()) {
            niceIcon.setImageResource(R.drawable.nice_btn_selector);
        } else {
            niceIcon.setImageResource(R.drawable.unnice_btn_selector);
        }
        int nice = data.getNiceCount();
        // A count of zero or below shows a single space instead of a number, so a post with no
        // likes displays no digit.
        if (nice > 0) {
            niceText.setText(String.valueOf(nice));
        } else {
            niceText.setText(" ");
        }
        detailActivity.communityItem = data;
        detailActivity.hasChanged = true;
    }

    @Override
    public void onCommentClick(CommunityItemData data, int position) {
        detailActivity.communityItem = data;
        detailActivity.hasChanged = true;
    }
}
