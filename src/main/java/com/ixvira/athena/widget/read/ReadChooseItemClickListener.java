/*
 * Toggles the tapped tag in the activity's selection: a selected tag is removed and flagged
 * unchosen, any other is added and flagged chosen, and then the adapter redraws. The row position
 * indexes activity.tags directly.
 */
package com.ixvira.athena.widget.read;

import android.view.View;
import android.widget.AdapterView;

import com.ixvira.athena.model.ReadTagData;

class ReadChooseItemClickListener implements AdapterView.OnItemClickListener{
    final ReadChooseActivity activity;

    ReadChooseItemClickListener(ReadChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        ReadTagData tag = this.activity.tags.get(pos);
        if (this.activity.selectedTags.contains(tag)) {
            this.activity.selectedTags.remove(tag);
            tag.setChoosed(false);
        } else {
            this.activity.selectedTags.add(tag);
            tag.setChoosed(true);
        }
        this.activity.chooseAdapter.notifyDataSetChanged();
    }
}
