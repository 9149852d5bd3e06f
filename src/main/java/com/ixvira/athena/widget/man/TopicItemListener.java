package com.ixvira.athena.widget.man;

/**
 * Clicks on the topic rows, by adapter position.
 */
interface TopicItemListener {
    void onItemClick(int position);

    boolean onItemLongClick(int position);
}
