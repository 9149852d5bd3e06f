/*
 * Holds and fills the views of one row in the community module list. The viewType set by the
 * adapter decides what bindData writes. Title rows get only their title text, while module rows
 * get a title, a cover image and a description. Null or empty values are written as empty text or
 * an empty URI, so a recycled row does not keep an earlier item's content.
 */
package com.ixvira.athena.widget.community;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.model.CommunityFragmentItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;

class CommunityFragmentViewHolder implements BaseSwipeActivity.ViewHolder<CommunityFragmentItemData> {

    public int viewType;

    final CommunityFragmentAdapter adapter;
    SimpleDraweeView coverView;
    TextView descView;
    TextView titleView;

    CommunityFragmentViewHolder(CommunityFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void initView(View convertView) {
        // All three lookups run whichever layout was inflated; bindData uses descView and
        // coverView only for type 1 rows.
        titleView = (TextView) convertView.findViewById(R.id.title);
        descView = (TextView) convertView.findViewById(R.id.desc);
        coverView = (SimpleDraweeView) convertView.findViewById(R.id.cover);
    }

    @Override
    public void bindData(final CommunityFragmentItemData data, int position) {
        switch (viewType) {
            case 0:
                String sectionName = data.getName();
                if (!TextUtils.isEmpty(sectionName)) {
                    titleView.setText(sectionName);
                } else {
                    titleView.setText("");
                }
                break;
            case 1:
                String moduleName = data.getName();
                if (!TextUtils.isEmpty(moduleName)) {
                    titleView.setText(moduleName);
                } else {
                    titleView.setText("");
                }

                String pic = data.getPicUrl();
                if (!TextUtils.isEmpty(pic)) {
                    coverView.setImageURI(Uri.parse(pic));
                } else {
                    // An empty URI replaces the previous image, so the row does not show the
                    // picture of whatever item last used it.
                    coverView.setImageURI(Uri.parse(""));
                }

                String desc = data.getDesc();
                if (!TextUtils.isEmpty(desc)) {
                    descView.setText(desc);
                } else {
                    descView.setText("");
                }
                break;
            default:
                break;
        }
    }
}
