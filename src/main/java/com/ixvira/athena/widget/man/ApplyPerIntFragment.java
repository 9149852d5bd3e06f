/*
 * Second application step: a free-text introduction. The submit button is enabled only once the
 * text passes hasMinLength with 20. fillFields reloads activity.stat.intro on every show, and
 * getIntro returns the current text for the activity to submit.
 */
package com.ixvira.athena.widget.man;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.LinkHandler;

public class ApplyPerIntFragment extends ApplyMentorFragment<String>{

    ApplyExampleDialog exampleDialog;
    private EditText introEdit;


    public static ApplyPerIntFragment newInstance(){
        return new ApplyPerIntFragment();
    }


    @Override
    public void loadData() {
        introEdit = (EditText)getViewById(R.id.apply_intro);
        // The watcher and the help-link listener are both built with this fragment, and both are
        // attached once here during loadData.
        introEdit.addTextChangedListener(new IntroTextWatcher(this));
        getViewById(R.id.need_help).setOnClickListener(new ApplyExampleClickListener(this));
    }

    @Override
    protected void fillFields() {
        introEdit.setText(activity.stat.intro);
    }

    @Override
    protected boolean isValid() {
        return LinkHandler.hasMinLength(introEdit, 20);
    }

    public String getIntro() {
        return introEdit.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_per_int, container, false);
    }
}
