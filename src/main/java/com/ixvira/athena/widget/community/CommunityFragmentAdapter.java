/*
 * Adapter for the community module list, which mixes section title rows and module rows in one
 * list. Each item's row type comes from its id. A recycled row is reused only when its holder was
 * built for the same type; otherwise a new layout and holder are created.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.model.CommunityFragmentItemData;
import com.ixvira.athena.widget.BaseRefreshAdapter;

class CommunityFragmentAdapter extends BaseRefreshAdapter {

    final CommunityFragment fragment;

    public CommunityFragmentAdapter(CommunityFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommunityFragmentItemData data = (CommunityFragmentItemData) items.get(position);

        CommunityFragmentViewHolder viewHolder = null;

        // 根据id判断类型：id小于0为分组标题
        int type;
        if (data.id < 0) {
            type = 0;
        } else {
            type = 1;
        }

        // A recycled view is reused only if its holder's viewType matches. For example, a title
        // row (type 0) landing on a recycled module row (type 1) forces a fresh inflate.
        if (convertView == null || ((CommunityFragmentViewHolder) convertView.getTag()).viewType != type) {
            viewHolder = new CommunityFragmentViewHolder(this);

            // 根据type创建不同的view，并且保存到viewholder里面
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.swiper_item_community_simple, null);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.swiper_item_community_module, null);
                    break;
                default:
                    break;
            }
            // The type is stored before initView and before tagging, so later recycle checks and
            // bindData can tell which layout the holder wraps.
            viewHolder.viewType = type;
            viewHolder.initView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommunityFragmentViewHolder) convertView.getTag();
        }
        viewHolder.bindData(data, position);
        return convertView;
    }
}
