/*
 * A LinearLayout that rebuilds all its children on each setAdapter call. It inflates one TextView
 * per Tag, sets the title and the selected state from isChecked, and stores the Tag as the view's
 * tag. Later changes to the adapter's list are not shown until setAdapter is called again.
 */
package com.ixvira.seiya.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tags, one item view per tag inflated from the adapter's layout (a TextView).
 */
public class TagListView extends LinearLayout {

    public TagListView(Context context) {
        super(context);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Tag tag : adapter.tags) {
            // Passing this with attachToRoot false applies the item layout's params for this
            // parent, and addView attaches the view. The layout's root must be a TextView or the
            // cast fails.
            TextView view = (TextView) inflater.inflate(adapter.itemLayout, this, false);
            view.setText(tag.title);
            view.setSelected(tag.isChecked);
            view.setTag(tag);
            addView(view);
        }
    }

    public static class Adapter {
        int itemLayout;
        /**
         * The default is an empty list, so setAdapter before setTags adds no views.
         */
        List<Tag> tags = new ArrayList<Tag>();

        public Adapter(int itemLayout) {
            this.itemLayout = itemLayout;
        }

        public void setTags(List<Tag> tags) {
            this.tags = tags;
        }
    }
}
