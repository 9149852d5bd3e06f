/*
 * Static guide step with nothing to load: on tap it forwards the tag_id it received to
 * NewerFourActivity, then closes itself. The back key is swallowed so the step can only be left
 * through the tap.
 */
package com.ixvira.athena.widget.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.widget.BaseActivity;

public class NewerThreeActivity extends BaseActivity implements View.OnClickListener {

    int tagId = -1;
    TextView btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newer_three_activity);
        init();
    }

    private void init() {
        // Defaults to -1 and is forwarded unchanged, so a missing tag makes NewerFourActivity
        // finish at once.
        tagId = extras2.getInt("tag_id", -1);
        btnNext = (TextView) findViewById(R.id.newer_next);
        findViewById(R.id.newer_3_lay).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK keeps the user inside the guide.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newer_3_lay:
                btnNext.setEnabled(true);
                Intent intent = new Intent(NewerThreeActivity.this, NewerFourActivity.class);
                intent.putExtra("tag_id", tagId);
                // The transition is set right after startActivity so it applies, and finish keeps
                // this step out of the back stack.
                startActivity(intent);
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
                finish();
                break;
            default:
                break;
        }
    }
}
