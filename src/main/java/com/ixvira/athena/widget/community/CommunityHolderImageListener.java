/*
 * Sizes the holder's voteImageView to the loaded image once the image pipeline delivers its final
 * image, then makes a click on the view open that image in the zoom dialog. An image whose longer
 * side is at most CommunityHolder.maxImageWidth keeps its size. A larger image is scaled down so
 * its longer side equals that limit.
 */
package com.ixvira.athena.widget.community;

import android.graphics.drawable.Animatable;
import android.widget.LinearLayout;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.CloseableBitmap;

class CommunityHolderImageListener extends BaseControllerListener {
	final CommunityHolder holder;

	CommunityHolderImageListener(CommunityHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
		showImage(id, (CloseableBitmap) imageInfo, anim);
	}

	public void showImage(String id, CloseableBitmap imageInfo, Animatable anim) {
		// A null image leaves the view's size and click handler as they were.
		if (imageInfo == null)
			return;
		int width = imageInfo.getWidth();
		int height = imageInfo.getHeight();
		int max = Math.max(width, height);
		// shrink to fit maxImageWidth while keeping the aspect ratio
		if (max > CommunityHolder.maxImageWidth) {
			if (width == height) {
				width = height = CommunityHolder.maxImageWidth;
			} else {
				if (width > height) {
					// Integer math multiplies before dividing to keep precision. With a limit of
					// 600, a 1200x800 image becomes 600x400.
					height = CommunityHolder.maxImageWidth * height / width;
					width = CommunityHolder.maxImageWidth;
				} else {
					width = CommunityHolder.maxImageWidth * width / height;
					height = CommunityHolder.maxImageWidth;
				}
			}
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.voteImageView.getLayoutParams();
		params.width = width;
		params.height = height;
		holder.voteImageView.setLayoutParams(params);
		holder.voteImageView.setOnClickListener(new CommunityHolderImageClickListener(this, imageInfo));
	}
}
