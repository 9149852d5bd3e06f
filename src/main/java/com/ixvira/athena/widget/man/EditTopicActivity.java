/*
 * Shows the topic editor. EditTopicHelper binds the form to the passed topic, or to none, and
 * holds the submit button. A click collects the form, shows the loading dialog and saves through
 * TopicRequest. EditTopicCallback then dismisses the dialog and closes the screen when the save
 * succeeds.
 */
package com.ixvira.athena.widget.man;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixvira.athena.R;
import com.ixvira.athena.api.TopicRequest;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.athena.widget.man.helper.EditTopicHelper;

/**
 * Edits the topic passed as "topic_data", or a new one when none is passed, with the form of the
 * apply flow's topic step.
 */
public class EditTopicActivity extends BaseActivity implements View.OnClickListener {

    EditTopicHelper topicHelper;
    Button submitButton;
    PreloadDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_topic);
        enableBackNavigation();
        loadingDialog = new PreloadDialog(this);
        submitButton = (Button) findViewById(R.id.topic_submit);
        submitButton.setOnClickListener(this);
        topicHelper = new EditTopicHelper(this, (TopicDetailData) getIntent().getSerializableExtra("topic_data"), submitButton);
        topicHelper.bindViews();
        // This sets only the starting state: a topic passed in may already be complete, while an
        // empty form starts disabled.
        submitButton.setEnabled(topicHelper.isValid());
    }

    @Override
    public void onClick(View v) {
        loadingDialog.show();
        // The submit button is the only view registered for clicks, so every click saves. The
        // callback dismisses the dialog on both success and error.
        new TopicRequest().saveTopic(topicHelper.collectTopic(), new EditTopicCallback(this, application2));
    }
}
