package com.ixvira.athena.widget.read;

import android.view.View;

import com.ixvira.athena.R;
import com.ixvira.athena.helper.IntentFactory;

/**
 * Handles clicks inside adapter rows. Only the row's click area reacts; all other ids are ignored.
 */
class ReadAdapterClickListener implements View.OnClickListener {
    final ReadAdapter adapter;

    ReadAdapterClickListener(ReadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_read_clickable_area:
                // The view must carry an Integer tag under its own id. Unboxing a missing tag
                // throws.
                int mentorId = (Integer) view.getTag(R.id.item_read_clickable_area);
                adapter.context.startActivity(IntentFactory.mentorMainPage(mentorId, adapter.context));
                break;
        }
    }
}
