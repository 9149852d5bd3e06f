/*
 * Wires the form step when its stub inflates: the next and back buttons send clicks to the
 * activity, and both the name and contact fields report edits to the activity's shared
 * textWatcher.
 */
package com.ixvira.athena.widget.guide;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import com.ixvira.athena.R;

class Student1FormInflater implements ViewStub.OnInflateListener {
    final GuideStudent1Activity activity;

    Student1FormInflater(GuideStudent1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // firstPanel is reassigned per step; here it holds the next button, while the computing
        // step points it at another view.
        activity.firstPanel = activity.findViewById(R.id.next_btn);
        activity.firstPanel.setOnClickListener(activity);
        activity.findViewById(R.id.back_view).setOnClickListener(activity);
        activity.nameEdit = (EditText) activity.findViewById(R.id.name);
        activity.contactEdit = (EditText) activity.findViewById(R.id.contact);
        activity.nameEdit.addTextChangedListener(activity.textWatcher);
        activity.contactEdit.addTextChangedListener(activity.textWatcher);
    }
}
