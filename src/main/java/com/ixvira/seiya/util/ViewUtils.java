/*
 * Small view helpers for converting dp to pixels, adding an 8dp icon to a row, and showing a price
 * in cents with a yuan sign.
 */
package com.ixvira.seiya.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewUtils {
	
	public static int dpToPx(Resources res, int dp) {
		// The cast truncates, so 8dp at density 1.5 gives 12 pixels.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
	}
	
	public static void addImageView(LinearLayout linearLayout,int srcId, Context context, boolean isEnable){
		Resources res = linearLayout.getResources();
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams layoutParams = new  LinearLayout.LayoutParams(dpToPx(res,8), dpToPx(res,8));
		// Unlike the size, this margin is 10 raw pixels, not dp.
		layoutParams.leftMargin = 10;
		imageView.setImageResource(srcId);
		imageView.setLayoutParams(layoutParams);
		linearLayout.addView(imageView);
		imageView.setEnabled(isEnable);
	}

	public static void setPriceText(TextView priceView, int cent) {
		// 1999 cents shows as "¥19.99".
		priceView.setText("\u00a5" + PriceFormat.formatCents(cent));
	}

}
