/*
 * Backs the module post list. Each row is a community_list_item view driven by a
 * CommunityPageHolder, which receives the activity, the application and one ZoomImageDialog shared
 * across rows. Rows come from the inherited items list, and removeItem lets the hosting screen
 * drop a row by adapter position; the caller then notifies the list.
 */
package com.ixvira.athena.widget.community;

import android.view.View;
import android.view.ViewGroup;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.model.CommunityPageItemData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.BaseRefreshAdapter;
import com.ixvira.athena.widget.ZoomImageDialog;

public class CommunitySubAdapter extends BaseRefreshAdapter {
	BaseActivity activity;
	PalaceApplication application;
	private ZoomImageDialog zoomDialog;
	
	public CommunitySubAdapter(BaseActivity activity,
			PalaceApplication application) {
		super(application);
		this.activity = activity;
		this.application = application;
		// One zoom dialog per adapter, handed to every holder.
		zoomDialog = new ZoomImageDialog(this.activity);
	}
	public String extraTag;
	/**
	 * Out-of-range positions, such as -1 or getCount(), are ignored, so a stale position changes
	 * nothing.
	 */
	public void removeItem(int pos) {
		if (pos >= 0 && pos < getCount())
			items.remove(pos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommunityPageItemData data = (CommunityPageItemData) items.get(position);
		CommunityPageHolder holder;
			if (convertView == null) {
				holder = new CommunityPageHolder(activity, application,zoomDialog);
				convertView = inflater.inflate(
						R.layout.community_list_item, null);
				holder.initView(convertView);
				convertView.setTag(holder);
				// nickSuffix is copied only when a holder is created, so a later change to
				// extraTag reaches new rows only and recycled views keep the old value.
				holder.nickSuffix = extraTag;
			} else {
				holder = (CommunityPageHolder) convertView.getTag();
			}
			// A new listener is set on every bind, and bindData receives both the row data and its
			// adapter position.
			holder.setListener(new CommunitySubAdapterListener(this));
			holder.bindData(data, position);
		return convertView;
	}
}
