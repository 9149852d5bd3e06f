/*
 * Binds one reading-list row. initView looks up the views, hiding the avatar and name in display
 * mode 1, and bindData fills them with fallback text for missing fields. bindData also stores the
 * item's referee id on the click area for the click listener.
 */
package com.ixvira.athena.widget.read;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.widget.BaseSwipeActivity;

public class ReadAdapterHolder implements BaseSwipeActivity.ViewHolder<ReadItemData> {
     public TextView titleView;
     public TextView mentorNameView;
     public TextView countView;
     public SimpleDraweeView avatarView;
     public View clickArea;
     public ImageView viewCountIcon;
     // 1 hides the avatar and mentor name
     int displayMode = 0;

    public ReadAdapterHolder(){
        this.displayMode = 0;
    }

    public void setClickListener(View.OnClickListener listener){
        clickArea.setOnClickListener(listener);
    }

    @Override
    public void initView(View view) {
        // In mode 1, avatarView and mentorNameView are never assigned, so bindData must skip them
        // under the same mode check.
        if (displayMode == 1){
            view.findViewById(R.id.item_read_avatar_view).setVisibility(View.GONE);
            view.findViewById(R.id.item_read_nickname).setVisibility(View.GONE);
        }else {
            avatarView = (SimpleDraweeView) view.findViewById(R.id.item_read_avatar_view);
            mentorNameView = (TextView) view.findViewById(R.id.item_read_nickname);
        }
        titleView = (TextView) view.findViewById(R.id.item_read_title);
        countView = (TextView) view.findViewById(R.id.item_view_counts);
        viewCountIcon =  (ImageView) view.findViewById(R.id.item_view_counts_icon);
        clickArea = view.findViewById(R.id.item_read_clickable_area);
    }

    @Override
    public void bindData(ReadItemData data, int position) {
        if (this.displayMode != 1) {
            String avatarUrl = data.getAvatar();
            if (!TextUtils.isEmpty(avatarUrl)) {
                avatarView.setImageURI(Uri.parse(avatarUrl));
            } else {
                // An empty URI is set rather than skipping the call, so a reused row does not keep
                // the previous item's avatar.
                avatarView.setImageURI(Uri.parse(""));
            }

            String mentorName = data.getMentorName();
            if (!TextUtils.isEmpty(mentorName)) {
                // The name is followed by "推荐"; an empty or null name shows "入行" instead.
                mentorNameView.setText(mentorName + "推荐");
            } else {
                mentorNameView.setText("入行");
            }
        }

        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("知识分享");
        }

        int viewCounts = data.getViewCounts();
        // The icon and count show only for positive counts. At 0 the normal mode clears the text
        // so a reused row shows no old count, while mode 1 hides the count view entirely.
        if (viewCounts > 0) {
            viewCountIcon.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(viewCounts));
        } else {
            viewCountIcon.setVisibility(View.GONE);
            if (this.displayMode != 1) {
                countView.setText("");
            } else {
                countView.setVisibility(View.GONE);
            }
        }

        // The referee id is stored using the click area's own id as the tag key, so a listener can
        // read it from the clicked view with that same key.
        clickArea.setTag(R.id.item_read_clickable_area, data.getRefereeId());
    }
}
