/*
 * Collects a report on a post or comment: onCreate reads the target and an optional title from the
 * launching extras, wires the reason group and submit button to their listeners, and
 * updateSubmitState keeps submit disabled until a reason is checked. Both listeners receive this
 * activity, so the fields they may use are set here before any tap can reach them.
 */
package com.ixvira.athena.widget.community;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;

/**
 * Report of a post or comment (key_id, key_comment): one of five reasons and a description.
 * key_title, when given, names what is reported.
 */
public class CommunityDoubtActivity extends BaseActivity {
    int targetId;
    boolean isComment;
    RadioGroup reasonGroup;
    EditText descriptionInput;
    PreloadDialog loadingDialog;
    TextView submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_doubt);
        showBackNavigation(1);
        // Bundle getters return 0 and false for absent keys, so a launch without key_id or
        // key_comment reports target 0 as a post.
        targetId = extras2.getInt("key_id");
        isComment = extras2.getBoolean("key_comment");
        String title = extras2.getString("key_title");
        if (title != null) {
            ((TextView) findViewById(R.id.doubt_title)).setText(title);
        }
        reasonGroup = (RadioGroup) findViewById(R.id.doubt_reasons);
        reasonGroup.setOnCheckedChangeListener(new DoubtRadioListener(this));
        descriptionInput = (EditText) findViewById(R.id.doubt_desc);
        loadingDialog = new PreloadDialog(this);
        submitButton = (TextView) findViewById(R.id.doubt_submit);
        submitButton.setOnClickListener(new DoubtSubmitClickListener(this));
        updateSubmitState();
    }

    /**
     * Submitting needs a reason.
     */
    void updateSubmitState() {
        // RadioGroup gives -1 while nothing is checked; the call at the end of onCreate therefore
        // starts the button disabled.
        submitButton.setEnabled(reasonGroup.getCheckedRadioButtonId() != -1);
    }
}
