/*
 * Runs as a bottom-anchored activity that lets the user pick a work-experience range on one wheel
 * and returns it to the caller. initViews finds the buttons and the wheel and hides unused parts
 * of the wheel_main layout. initWheel then installs MyWheelAdapter with scrollListener as its
 * changing listener and defaults the choice to the first range. selectItem keeps selectedItem and
 * the adapter's highlighted index in step. Confirm returns the choice under choose_workExp with
 * RESULT_OK.
 */
package com.ixvira.athena.widget.man;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.views.wheel.OnWheelChangedListener;
import com.ixvira.athena.views.wheel.WheelView;
import com.ixvira.athena.views.wheel.adapter.ArrayWheelAdapter;

public class WorkExpChooseDialog extends Activity implements View.OnClickListener {
	private WheelView wheelView;
	Button cancelButton, confirmButton;
	/**
	 * Indexes here match the wheel rows, because the adapter is built from this same array.
	 */
	String[] items = new String[] {"1-3年", "3-5年", "5-10年", "10年以上"};
	OnWheelChangedListener scrollListener = new WorkExpWheelListener(this);
	String selectedItem;
	
	private void initWheel() {
		setupWheel(wheelView, items);
		// Matches the adapter's initial selectedIndex of 0, so confirming without scrolling
		// returns the first range.
		selectedItem = items[0];
	}

	/**
	 * index must be within items or the lookup throws; the wheel is also restyled so the new row
	 * is drawn highlighted, e.g. index 2 selects the third range.
	 */
	final void selectItem(WheelView wheel, int index) {
		selectedItem = items[index];
		((MyWheelAdapter<String>)wheel.getViewAdapter()).setSelectedIndex(index);
	}
	
	private void setupWheel(WheelView wheelView, String[] items) {
        wheelView.setViewAdapter(new MyWheelAdapter<String>(this, items));
        wheelView.addChangingListener(scrollListener);
        int textGray = 0xaaaaaa;
        wheelView.setShadowColor(textGray, textGray, textGray);
        wheelView.setWheelBackground(R.color.play_action_button_bg);
        wheelView.setWheelForeground(R.drawable.wheel_val);
        // Five rows are visible at once, more than the four ranges.
        wheelView.setVisibleItems(5);
	}
	
	private void initViews() {
		cancelButton = (Button) findViewById(R.id.dialog_cancel);
		confirmButton = (Button) findViewById(R.id.dialog_confirm);
		// The layout also holds a second wheel and a detail text, which this picker hides, leaving
		// only the wheel with id hour.
		findViewById(R.id.private_text_detail).setVisibility(View.GONE);
		wheelView = (WheelView) findViewById(R.id.hour);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		findViewById(R.id.mins).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_confirm:
			Intent intent = new Intent();
            intent.putExtra("choose_workExp", selectedItem);
            // The choice goes back in the result intent; cancel sets no result, so the caller sees
            // RESULT_CANCELED.
            setResult(RESULT_OK, intent);
            finish();
			break;
		case R.id.dialog_cancel:
			finish();;
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_main);
		// Bottom gravity with full width and wrapped height places the activity along the lower
		// edge of the screen; initViews must come before initWheel, which uses wheelView.
		Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        initViews();
		initWheel();
	}

	public static class MyWheelAdapter<T> extends ArrayWheelAdapter {
		int selectedIndex;
		Context context2;
		public MyWheelAdapter(Context context, Object[] items) {
			super(context, items);
			context2 = context;
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			// Out-of-range indexes return null, so the wheel draws no row there; in range, a
			// cached view is reused when given and inflated otherwise.
			if (index >= 0 && index < getItemsCount()) {
	            if (cachedView == null) {
	                cachedView = inflater.inflate(R.layout.wheel_text_item, parent, false);
	            }
	            TextView textView = (TextView) cachedView.findViewById(R.id.wheel_item_text);
	            if (textView != null) {
	                CharSequence text = getItemText(index);
	                if (text == null) {
	                    text = "";
	                }
	                textView.setText(text);
	                // The selected row is black at size 20 and the others are grey at 15;
	                // setTextSize takes scaled pixels.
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
		 * Notifying makes the wheel redraw, so the highlight moves to the new row.
		 */
		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
			this.notifyDataChanged();
		}
	}
}
