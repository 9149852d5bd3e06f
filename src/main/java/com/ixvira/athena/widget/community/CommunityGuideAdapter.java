/*
 * Adapter for the guide list that inflates a single guide row layout and keeps a
 * CommunityGuideViewHolder in each row's tag.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.model.CommunityGuideData;
import com.ixvira.athena.widget.BaseRefreshAdapter;

class CommunityGuideAdapter extends BaseRefreshAdapter {

    final CommunityGuideActivity guideActivity;

    public CommunityGuideAdapter(CommunityGuideActivity guideActivity, Context context) {
        super(context);
        this.guideActivity = guideActivity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommunityGuideData data = (CommunityGuideData) items.get(position);

        CommunityGuideViewHolder viewHolder;
        // There is only one row type, so any non-null recycled view is reused with its stored
        // holder. A new holder and layout are made only when nothing can be recycled.
        if (convertView == null) {
            viewHolder = new CommunityGuideViewHolder(this);
            convertView = this.inflater.inflate(R.layout.swiper_item_community_guide, null);
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommunityGuideViewHolder) convertView.getTag();
        }
        viewHolder.bindData(data, position);
        return convertView;
    }
}
