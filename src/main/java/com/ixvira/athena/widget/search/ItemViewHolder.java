/*
 * Holds a history row's label so that getView can reuse recycled rows.
 */
package com.ixvira.athena.widget.search;

import android.widget.TextView;

class ItemViewHolder
{
	TextView	label;
}
