package com.ixvira.athena.widget.mine;

import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.api.message.MessageApi;
import com.ixvira.athena.helper.PushRouter;
import com.ixvira.athena.model.MessageModel;

/**
 * Popup for a pushed message, built on the application context so it can appear without an
 * activity.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private PalaceApplication app;
    private MessageModel message;
    private TextView titleView, contentView;

    public MessageDialog(PalaceApplication application) {
        super(application, R.style.CenterDialogTheme);
        this.app = application;
        setContentView(R.layout.dialog_message_push);
        Window window = getWindow();
        // An overlay window type lets a dialog with no activity behind it be shown (from API 26 only
        // TYPE_APPLICATION_OVERLAY is allowed). The app then needs the overlay permission.
        window.setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Width is 90% of the screen, for example 1080 px gives 972 px.
        attrs.width = (int) (app.screenWidth * 0.9);
        window.setAttributes(attrs);
        titleView = (TextView) findViewById(R.id.title_text);
        contentView = (TextView) findViewById(R.id.content_text);
        findViewById(R.id.edit_vcode_final_button).setOnClickListener(this);
        findViewById(R.id.close_image).setOnClickListener(this);
    }

    private void refreshContent() {
        if (message != null) {
            if (titleView != null) {
                titleView.setText(message.title);
                contentView.setText(message.msgContent);
            }
            // The message is marked read as soon as it is shown, even if the user closes the popup
            // without acting.
            MessageApi.markRead(message.id);
        }
    }

    public void showMessage(MessageModel message) {
        this.message = message;
        refreshContent();
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_vcode_final_button:
                // With extMsg present, the confirm button opens this message's item and then falls
                // through to dismiss. Without it, the confirm button leaves the dialog open.
                if (message != null && !TextUtils.isEmpty(message.extMsg)) {
                    PalaceApplication.messageModel = message;
                    PushRouter.dispatchPending(app);
                } else {
                    break;
                }
            case R.id.close_image:
            default:
                dismiss();
                break;
        }
    }

}
