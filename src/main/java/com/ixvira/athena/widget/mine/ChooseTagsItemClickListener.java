/*
 * Toggles a tag's selection when a row is tapped. It keeps the activity's selectedTags list and
 * the tag's own chosen flag in step, then asks the adapter to redraw so the check marks follow.
 */
package com.ixvira.athena.widget.mine;

import android.view.View;
import android.widget.AdapterView;

import com.ixvira.athena.model.ReadTagData;

class ChooseTagsItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseTagsActivity chooseTagsActivity;

    ChooseTagsItemClickListener(final ChooseTagsActivity activity) {
        super();
        chooseTagsActivity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Position indexes straight into the activity's tags list, so the adapter must show that
        // same list in the same order.
        final ReadTagData tagData = chooseTagsActivity.tags.get(position);
        if (chooseTagsActivity.selectedTags.contains(tagData)) {
            chooseTagsActivity.selectedTags.remove(tagData);
            tagData.setChoosed(false);
        } else {
            chooseTagsActivity.selectedTags.add(tagData);
            tagData.setChoosed(true);
        }
        chooseTagsActivity.adapter.notifyDataSetChanged();
    }
}
