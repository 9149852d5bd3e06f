/*
 * Caches the check, name and background views of one tag row, together with the activity the row
 * belongs to.
 */
package com.ixvira.athena.widget.mine;

import android.widget.ImageView;
import android.widget.TextView;

class ChooseTagsViewHolder {
    final ChooseTagsActivity chooseTagsActivity;

    ImageView checkView;
    TextView  nameView;
    ImageView backgroundView;

    ChooseTagsViewHolder(final ChooseTagsActivity activity) {
        super();
        chooseTagsActivity = activity;
    }
}
