package com.ixvira.athena.widget.man;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.views.wheel.adapter.ArrayWheelAdapter;

/**
 * Wheel adapter that draws the selected row at size 20 in black and every other row at 15 in gray.
 */
public class WorkExpChooseDialog$MyWheelAdapter<T> extends ArrayWheelAdapter {
	int selectedIndex;
	Context context2;
	public WorkExpChooseDialog$MyWheelAdapter(Context context, Object[] items) {
		super(context, items);
		context2 = context;
	}

	@Override
	public View getItemView(int index, View cachedView, ViewGroup parent) {
		// An index outside the items yields null, so no view is drawn for that slot.
		if (index >= 0 && index < getItemsCount()) {
            // A cached view is reused when given, and a row is inflated only for a new slot.
            if (cachedView == null) {
                cachedView = inflater.inflate(R.layout.wheel_text_item, parent, false);
            }
            TextView textView = (TextView) cachedView.findViewById(R.id.wheel_item_text);
            if (textView != null) {
                CharSequence text = getItemText(index);
                // Null item text is shown as empty.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                if(index != selectedIndex){
                    textView.setTextColor(context2.getResources().getColor(R.color.gray_33));
                    textView.setTextSize(15);
                } else {
                 textView.setTextColor(context2.getResources().getColor(R.color.black));
                    textView.setTextSize(20);
                }
            }
        } else {
            cachedView = null;
        }

        return cachedView;
	}

	/**
	 * selectedIndex starts at 0, matching the dialog's first choice. notifyDataChanged redraws the
	 * rows so the highlight follows.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		this.notifyDataChanged();
	}
}
