package com.ixvira.athena.listener;

import android.support.v7.widget.dc;

/**
 * isIndexValid lets an implementer accept or refuse an index.
 */
public interface ItemListener {
    void onItemSelected(dc viewHolder);
    void onIndexChanged(int index);
    boolean isIndexValid(int index);
}
