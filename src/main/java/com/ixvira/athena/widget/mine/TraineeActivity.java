/*
 * Edits the trainee profile. onCreate requests the saved profile, TraineeLoadCallback gets the
 * reply, and updateView copies traineeModel and traineeType into the form. The radio buttons
 * change only traineeType; save copies the form and that type back into the same model and sends
 * it.
 */
package com.ixvira.athena.widget.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.ixvira.athena.R;
import com.ixvira.athena.api.TraineeApi;
import com.ixvira.athena.model.TraineeModel;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;

/**
 * 学员类型: student (school, grade, major) or first job (years of work).
 */
public class TraineeActivity extends BaseActivity implements View.OnClickListener {

    PreloadDialog loadingDialog;
    TraineeModel traineeModel;
    /**
     * 0 means student and 1 means first job, as the radio clicks set it.
     */
    int traineeType;
    private RadioButton studentButton, workerButton;
    private EditText univEdit, gradeEdit, professionEdit, workYearEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainee);
        enableBackNavigation();
        pageRefer = "trainee";
        loadingDialog = new PreloadDialog(this);
        studentButton = (RadioButton) findViewById(R.id.type_stu);
        workerButton = (RadioButton) findViewById(R.id.type_worker);
        univEdit = (EditText) findViewById(R.id.guide_school_edit);
        gradeEdit = (EditText) findViewById(R.id.office_edit);
        professionEdit = (EditText) findViewById(R.id.guide_major_edit);
        workYearEdit = (EditText) findViewById(R.id.work_year_edit);
        studentButton.setOnClickListener(this);
        workerButton.setOnClickListener(this);
        findViewById(R.id.edit_save).setOnClickListener(this);
        loadingDialog.show();
        new TraineeApi().getTrainee(application2.userId, new TraineeLoadCallback(this));
    }

    final void updateView() {
        studentButton.setChecked(traineeType == 0);
        // Any value other than 0 checks the worker button.
        workerButton.setChecked(traineeType != 0);
        // traineeModel must be loaded before this runs.
        univEdit.setText(traineeModel.univName);
        gradeEdit.setText(traineeModel.grade);
        professionEdit.setText(traineeModel.profession);
        workYearEdit.setText(traineeModel.workYear);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_stu:
                // Only the field changes here; the model takes the value on save.
                traineeType = 0;
                break;
            case R.id.type_worker:
                traineeType = 1;
                break;
            case R.id.edit_save:
                // All four text fields are copied whatever the type, so a worker save still sends
                // the school fields as typed.
                traineeModel.type = traineeType;
                traineeModel.univName = univEdit.getText().toString();
                traineeModel.grade = gradeEdit.getText().toString();
                traineeModel.profession = professionEdit.getText().toString();
                traineeModel.workYear = workYearEdit.getText().toString();
                loadingDialog.show();
                // The reply goes to TraineeUpdateCallback.
                new TraineeApi().updateTrainee(traineeModel, new TraineeUpdateCallback(this, application2));
                break;
        }
    }
}
