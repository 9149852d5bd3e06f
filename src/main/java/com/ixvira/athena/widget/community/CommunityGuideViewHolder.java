/*
 * Holds the description view of a guide row and fills it from the guide's description.
 */
package com.ixvira.athena.widget.community;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.CommunityGuideData;
import com.ixvira.athena.widget.BaseSwipeActivity;

class CommunityGuideViewHolder implements BaseSwipeActivity.ViewHolder<CommunityGuideData> {

    TextView descView;
    final CommunityGuideAdapter adapter;

    CommunityGuideViewHolder(CommunityGuideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void initView(View convertView) {
        descView = (TextView) convertView.findViewById(R.id.guide_desc);
    }

    @Override
    public void bindData(final CommunityGuideData data, int position) {
        String desc = data.getGuideDesc();
        // A null or empty description is written as empty text, so a recycled row never shows an
        // earlier guide's description.
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        } else {
            descView.setText("");
        }
    }
}
