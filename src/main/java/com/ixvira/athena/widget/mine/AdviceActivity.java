/*
 * Sends user feedback. Submit trims the typed text and refuses empty input with a toast. Otherwise
 * it shows a loading dialog and posts the text with the user's phone, and AdviceResponseCallback
 * receives the reply; hideLoading is offered for closing the dialog.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvira.athena.R;
import com.ixvira.athena.api.UserApi;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.util.ToastUtils;

/**
 * 意见反馈: sends the typed advice with the user's phone.
 */
public class AdviceActivity extends BaseActivity implements View.OnClickListener {

    EditText contentInput;
    private PreloadDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        enableBackNavigation();
        pageRefer = "advice";
        loadingDialog = new PreloadDialog(this);
        contentInput = (EditText) findViewById(R.id.mine_input_advice);
        findViewById(R.id.mine_advice_submit).setOnClickListener(this);
    }

    /**
     * Checks isShowing first, so calling it when the dialog is already closed does nothing.
     */
    final void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        String content = contentInput.getText().toString().trim();
        // Whitespace-only input is empty after trim, so "   " shows the toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(application2, "请输入您的建议");
            return;
        }
        loadingDialog.show();
        // With no userData, the phone goes out as an empty string rather than failing.
        new UserApi().postAdvice(application2.userData == null ? "" : application2.userData.getPhone(), content,
                new AdviceResponseCallback(this));
    }
}
