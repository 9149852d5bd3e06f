/*
 * Sizes the page holder's voteImageView to the loaded image when the image pipeline delivers its
 * final image, then makes a click on the view open that image in the zoom dialog. An image within
 * CommunityPageHolder.maxImageWidth on both sides keeps its size. Otherwise the longer side is set
 * to the limit and the other side is scaled in proportion.
 */
package com.ixvira.athena.widget.community;

import android.graphics.drawable.Animatable;
import android.widget.LinearLayout;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.CloseableBitmap;

class CommunityPageHolderImageListener extends BaseControllerListener {
	final CommunityPageHolder holder;

	CommunityPageHolderImageListener(CommunityPageHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
		showImage(id, (CloseableBitmap) imageInfo, anim);
	}

	public void showImage(String id, CloseableBitmap imageInfo, Animatable anim) {
		// A null image leaves the view's size and click handler unchanged.
		if (imageInfo == null)
			return;
		int width = imageInfo.getWidth();
		int height = imageInfo.getHeight();
		int max = Math.max(width, height);
		// shrink to fit maxImageWidth while keeping the aspect ratio
		if (max > CommunityPageHolder.maxImageWidth) {
			if (width == height) {
				width = height = CommunityPageHolder.maxImageWidth;
			} else {
				if (width > height) {
					height = CommunityPageHolder.maxImageWidth * height / width;
					width = CommunityPageHolder.maxImageWidth;
				} else {
					// A tall image is scaled by its height. With a limit of 500, a 400x1000 image
					// becomes 200x500.
					width = CommunityPageHolder.maxImageWidth * width / height;
					height = CommunityPageHolder.maxImageWidth;
				}
			}
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.voteImageView.getLayoutParams();
		params.width = width;
		params.height = height;
		holder.voteImageView.setLayoutParams(params);
		holder.voteImageView.setOnClickListener(new CommunityPageHolderImageClickListener(this, imageInfo));
	}
}
