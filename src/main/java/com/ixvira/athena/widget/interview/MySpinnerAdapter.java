package com.ixvira.athena.widget.interview;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner of plain strings; the selected item is the String itself.
 */
public class MySpinnerAdapter extends ArrayAdapter<String> {

    public MySpinnerAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
