/*
 * Caches one tag row's check mark, icon and title views, tied to the owning choice activity.
 */
package com.ixvira.athena.widget.read;

import android.widget.ImageView;
import android.widget.TextView;

class ReadChooseViewHolder {
    final ReadChooseActivity activity;
    ImageView checkView;
    ImageView iconView;
    TextView titleView;

    ReadChooseViewHolder(ReadChooseActivity activity) {
        this.activity = activity;
    }
}
