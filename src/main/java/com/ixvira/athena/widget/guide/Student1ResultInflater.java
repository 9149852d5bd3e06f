/*
 * Sets up the question step when its stub inflates. The skip button and the three answer views
 * send clicks to the activity, and the question view and three option views are stored on it. It
 * then shows the question at the activity's current questionIndex.
 */
package com.ixvira.athena.widget.guide;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixvira.athena.R;

class Student1ResultInflater implements ViewStub.OnInflateListener {
    final GuideStudent1Activity activity;

    Student1ResultInflater(GuideStudent1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        activity.findViewById(R.id.skip_login_btn).setOnClickListener(activity);

        activity.questionView = (TextView) activity.findViewById(R.id.question);
        activity.optionOneView = (TextView) activity.findViewById(R.id.option_one);
        activity.optionTwoView = (TextView) activity.findViewById(R.id.option_two);
        activity.optionThreeView = (TextView) activity.findViewById(R.id.option_three);

        activity.findViewById(R.id.answer_a).setOnClickListener(activity);
        activity.findViewById(R.id.answer_b).setOnClickListener(activity);
        activity.findViewById(R.id.answer_c).setOnClickListener(activity);
        activity.showQuestion(activity.questionIndex);
    }
}
