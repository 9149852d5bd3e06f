package com.ixvira.athena.widget.read;

import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;

/**
 * Handles clicks inside adapter rows. Only the mentor title id reacts; all other ids are ignored.
 */
class ReadAdapterClickListener implements View.OnClickListener {
    final ReadAdapter adapter;

    ReadAdapterClickListener(ReadAdapter col) {
        adapter = col;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mentor_title:
                // The view must carry an Integer tag under R.id.mentor_title. Unboxing a missing
                // tag throws.
                int mentorId = (Integer) view.getTag(R.id.mentor_title);
                adapter.context.startActivity(IntentFactory.mentorMainPage(mentorId, adapter.context));
                break;
        }
    }
}
