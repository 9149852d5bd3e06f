/*
 * A fullscreen dialog that shows one bitmap at a time and closes itself when the picture is
 * tapped.
 */
package com.ixvira.athena.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ixvira.athena.R;

/**
 * Shows a picture over the whole screen; a tap closes it.
 */
public class ZoomImageDialog extends Dialog implements View.OnClickListener {
    private ImageView imageView;

    public ZoomImageDialog(Activity activity) {
        // Uses a black fullscreen theme without a title bar, so the picture can fill the display.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.zoom_image_dialog);
        imageView = (ImageView) findViewById(R.id.zoom_img);
        imageView.setOnClickListener(this);
    }

    public void showBitmap(Bitmap bitmap) {
        // The bitmap is set before show is called, so the dialog never opens on an earlier
        // picture; one instance can serve many pictures.
        imageView.setImageBitmap(bitmap);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
