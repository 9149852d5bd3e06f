/*
 * Opens the holder's zoom dialog on the underlying bitmap of the loaded image. The holder is
 * reached through the image listener that created this handler.
 */
package com.ixvira.athena.widget.community;

import android.view.View;

import com.facebook.imagepipeline.image.CloseableBitmap;

class CommunityHolderImageClickListener implements View.OnClickListener {
	final CommunityHolderImageListener listener;
	final CloseableBitmap imageInfo;

	CommunityHolderImageClickListener(CommunityHolderImageListener listener, CloseableBitmap imageInfo) {
		this.listener = listener;
		this.imageInfo = imageInfo;
	}

	@Override
	public void onClick(View v) {
		listener.holder.zoomDialog.showBitmap(imageInfo.getUnderlyingBitmap());
	}
}
