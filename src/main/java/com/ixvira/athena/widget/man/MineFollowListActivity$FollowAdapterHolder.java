package com.ixvira.athena.widget.man;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.model.FollowListData;
import com.ixvira.athena.widget.BaseSwipeGridViewActivity;

/**
 * Row holder for one followed user, showing the avatar and nickname.
 */
public class MineFollowListActivity$FollowAdapterHolder implements BaseSwipeGridViewActivity.ViewHolder<FollowListData> {
	public SimpleDraweeView avatarView;
	public TextView nickView;
	final MineFollowListActivity activity;
	public MineFollowListActivity$FollowAdapterHolder(MineFollowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void initView(View view) {
		avatarView = (SimpleDraweeView) view.findViewById(R.id.desc_avatar);
		nickView = (TextView) view.findViewById(R.id.mentor_desc_nick);
	}

	@Override
	public void bindData(FollowListData followData, int position) {
		String avatorUrl = followData.getAvator();
        // The avatar is set only when a URL is present.
        if (!TextUtils.isEmpty(avatorUrl)) {
            Uri uri = Uri.parse(avatorUrl);
            avatarView.setImageURI(uri);
        }
        String nick = followData.getNick();
        // The nickname is always written, blank when missing, so a reused row never keeps an
        // earlier name.
        if (!TextUtils.isEmpty(nick)) {
        		nickView.setText(nick);
        } else {
        		nickView.setText("");
        }
	}
}
