package com.ixvira.athena.widget.read;

import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;

class ReadFragmentTabClickListener implements View.OnClickListener {
    final ReadListPanel fragment;

    ReadFragmentTabClickListener(ReadListPanel fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any unmatched id, including the first tab, gives index 0. The other three tabs map to
        // 1 to 3, so tabStates and tabTitles need at least four entries.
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
        fragment.activity.startActivity(IntentFactory.readSub(fragment.tabStates[index], fragment.tabTitles[index], fragment.activity));
    }
}
