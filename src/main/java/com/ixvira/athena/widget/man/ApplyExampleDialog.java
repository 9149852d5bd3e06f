package com.ixvira.athena.widget.man;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.widget.BaseActivity;

/**
 * It will show a dialog with an example of how to fill in the application.
 *
 */
public class ApplyExampleDialog extends Dialog implements View.OnClickListener {


    private PalaceApplication app;

    public ApplyExampleDialog(BaseActivity activity, int exampleResId) {
        super(activity, R.style.CustomDialog);
        setContentView(exampleResId); //Note: please put the R file of the example, for example, example_topic.xml

        app = activity.getPalaceApplication();

        Window dialogWindow = getWindow();
        // The screen width is read from this dialog's window manager only if it is not known yet.
        if(app.screenWidth<=0){
            app.initScreenSize(dialogWindow.getWindowManager());
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // If dpToPx(20.0) gives 60 on a 1080-px-wide screen, the dialog is 1020 px wide.
        int margin = app.dpToPx(20.0);
        lp.width = app.screenWidth - margin;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close view is bound, so any click here dismisses.
        dismiss();
    }
}
