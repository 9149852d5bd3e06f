/*
 * Third application step: the topic form, handled by an EditTopicHelper built with the activity,
 * its stat.topicModel and its submit button. fillFields, isValid and getTopic all forward to that
 * helper. The help link shows an ApplyExampleDialog with the example_topic layout.
 */
package com.ixvira.athena.widget.man;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvira.athena.R;
import com.ixvira.athena.model.TopicDetailData;
import com.ixvira.athena.widget.man.helper.EditTopicHelper;

public class ApplyTopicFragment extends ApplyMentorFragment<TopicDetailData> implements View.OnClickListener{


    private EditTopicHelper topicHelper;

    private ApplyExampleDialog exampleDialog;

    public static ApplyTopicFragment newInstance(){
            return new ApplyTopicFragment();
    }


    @Override
    public void loadData() {
        // The helper exists only after loadData, so fillFields, isValid and getTopic depend on
        // ApplyMentorFragment.onResume having run it first.
        topicHelper = new EditTopicHelper(activity,
                activity.stat.topicModel, activity.submitButton);
        topicHelper.bindViews();
        getViewById(R.id.topic_need_help).setOnClickListener(this);
    }

    @Override
    protected void fillFields() {
        topicHelper.fillForm();
    }

    @Override
    protected boolean isValid() {
        return topicHelper.isValid();
    }


    public TopicDetailData getTopic() {
        return topicHelper.collectTopic();
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the first click and reused on later clicks.
        if(exampleDialog == null){
            exampleDialog = new ApplyExampleDialog(this.activity, R.layout.example_topic);
        }
        exampleDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_topic, container, false);
    }
}
