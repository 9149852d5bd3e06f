package com.ixvira.athena.widget.read;

import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;

class ReadFragmentTabClickListener implements View.OnClickListener {
    final ReadListPanel panel;

    ReadFragmentTabClickListener(ReadListPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Any unmatched id, including the first tab, gives index 0. The other three tabs map to
        // 1 to 3, so tabTagIds and tabTitles need at least four entries.
        int index = 0;
        switch (v.getId()) {
            case R.id.tab_job_description:
                index = 1;
                break;
            case R.id.tab_study_report:
                index = 2;
                break;
            case R.id.tab_career_knowledge:
                index = 3;
                break;
        }
        // 打开所选标签的子列表
        panel.activity.startActivity(IntentFactory.readSub(panel.tabTagIds[index], panel.tabTitles[index], panel.activity));
    }
}
