/*
 * A modal progress dialog built from the preload_dialog layout; its text view can be changed while
 * it is shown.
 */
package com.ixvira.athena.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixvira.athena.R;

/**
 * Spinner dialog shown while a request runs; the message defaults to the loading text.
 */
public class PreloadDialog extends Dialog {
    private TextView tipsView;

    public PreloadDialog(Context context) {
        this(context, true, null);
    }

    public PreloadDialog(Context context, boolean cancelable) {
        this(context, cancelable, null);
    }

    public PreloadDialog(Context context, boolean cancelable, String message) {
        super(context, R.style.PreloadDialog);
        setContentView(R.layout.preload_dialog);
        setCancelable(cancelable);
        // A touch outside never closes it; with cancelable true, only the back key does.
        setCanceledOnTouchOutside(false);
        tipsView = (TextView) findViewById(R.id.tv_preload_tips);
        // A null message keeps the text that the layout defines.
        if (message != null) {
            setMessage(message);
        }
    }

    public void setMessage(String message) {
        tipsView.setText(message);
    }

    /**
     * Another name for setMessage; both replace the text of the same view.
     */
    public void setLoadingText(String text) {
        setMessage(text);
    }
}
