/*
 * First guide screen. It clears the newcomer flag on creation and offers two options, A and B.
 * Tapping an option records the choice, marks it selected and enables the next button. Next opens
 * GuideStudent1Activity for option A; otherwise it stores "1" as user info and opens
 * GuideLearnListActivity. Either way this screen closes.
 */
package com.ixvira.athena.widget.guide;

import android.os.Bundle;
import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.widget.BaseActivity;

public class GuideActivity extends BaseActivity implements View.OnClickListener{
    
    View optionAView, optionBView, nextView;
    /**
     * Holds -1 until an option is tapped. Next treats any value other than 0, including -1, as
     * option B.
     */
    int selectedOption = -1;
    
    private void initViews() {
        optionAView = findViewById(R.id.option_a);
        optionBView = findViewById(R.id.option_b);
        optionAView.setOnClickListener(this);
        optionBView.setOnClickListener(this);
        nextView = findViewById(R.id.next_btn);
        nextView.setOnClickListener(this);
        findViewById(R.id.back_view).setOnClickListener(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        pageRefer = "guide_activity";
        
        // clearNewer runs on every creation of this screen, before any choice is made.
        AppPrefs.clearNewer(application2);
        initViews();
    }
    @Override
    public void onBackPressed() {
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.option_a:
            selectedOption = 0;
            // The two options are mutually exclusive, so selecting one deselects the other.
            optionAView.setSelected(true);
            optionBView.setSelected(false);
            if (!nextView.isEnabled()) {
                nextView.setEnabled(true);
            }
            break;
        case R.id.option_b:
            selectedOption = 1;
            optionAView.setSelected(false);
            optionBView.setSelected(true);
            if (!nextView.isEnabled()) {
                nextView.setEnabled(true);
            }
            break;
        case R.id.next_btn:
            // Only selectedOption 0 leads to the student flow; 1 and the -1 default both go to the
            // plan list.
            if (selectedOption == 0) {
                openActivity(GuideStudent1Activity.class);
            } else {
                AppPrefs.setUserInfo(application2, "1");
                openActivity(GuideLearnListActivity.class);
            }
            // The guide closes after opening the next screen, so it is not left on the back stack.
            finish();
            break;
        case R.id.back_view:
            finish();
            break;
        }      
    }
}
