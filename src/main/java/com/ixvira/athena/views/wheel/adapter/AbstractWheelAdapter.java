package com.ixvira.athena.views.wheel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Builds item views from a layout resource, from a plain TextView (resource -1) or not at all
 * (resource 0), then fills them from getItemText.
 */
public abstract class AbstractWheelAdapter extends BaseWheelAdapter {


    // Default text color
    private int textColor = 0xFF101010;
    // Default text size
    private int textSize = 24;

    // Context and layout inflater
    protected Context context;
    protected LayoutInflater inflater;
    // Items resources
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Left at 0 unless a subclass sets it. With 0, getEmptyView returns the passed convertView, or
     * null when there is none.
     */
    protected int emptyItemResourceId;
    /**
     * Constructor
     * @param context the current context
     */
    protected AbstractWheelAdapter(Context context) {
        // -1: items are plain TextViews
        this(context, -1);
    }

    /**
     * Constructor
     * @param context the current context
     * @param itemResource the resource ID for a layout file containing a TextView to use when instantiating items views
     */
    protected AbstractWheelAdapter(Context context, int itemResource) {
        // Text resource 0 means the inflated item view must itself be the TextView.
        this(context, itemResource, 0);
    }

    /**
     * Constructor
     * @param context the current context
     * @param itemResource the resource ID for a layout file containing a TextView to use when instantiating items views
     * @param itemTextResource the resource ID for a text view in the item layout
     */
    protected AbstractWheelAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Gets text item by index
     * @param index the item index
     * @return the item or null
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * Creates a view by resource Id
     * @param resource the resource Id
     * @param parent the optional parent for created view
     * @return the created view
     */
    private View createItemView(int resource, ViewGroup parent) {
        // Resource ids 0 and -1 are markers, not layouts: 0 gives no view and -1 gives a bare
        // TextView.
        switch (resource) {
            // no resource
            case 0:
                return null;
            // plain text view
            case -1:
                return new TextView(context);
        }

        return inflater.inflate(resource, parent, false);
    }

    /**
     * Returns text view associated with specified id value
     * @param view the item view
     * @param id the text value id
     * @return the text view or null
     */
    private TextView getTextView(View view, int id) {
        try {
            // With id 0 the item view itself is used if it is a TextView. Otherwise id 0 gives
            // null, and the item is returned without any text set.
            if (id == 0 && view instanceof TextView) {
                return (TextView) view;
            } else if (id != 0) {
                return (TextView) view.findViewById(id);
            }
        } catch (ClassCastException e) {
            // A non-TextView found under the id becomes an IllegalStateException that states the
            // requirement.
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }

        return null;
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        // Indexes outside 0..getItemsCount()-1 get null instead of a view.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = createItemView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                CharSequence text = getItemText(index);

                // A null text becomes an empty string, so a reused view never shows the text of an
                // earlier item.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // Default styling goes only to TextViews created here; inflated layouts keep their
                // own look.
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }
    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        View view = null;
        if(convertView==null){
            view =  createItemView(emptyItemResourceId,parent);
        }else {
            view = convertView;
        }

        // Styled only when the empty resource is -1 and the view really is a TextView.
        if(emptyItemResourceId==-1&&view instanceof  TextView){
                configureTextView((TextView)view);
        }
        return view;
    }

    /**
     * Configures text view. Is called for views created as plain TextViews (resource -1).
     * @param view the text view to be configured
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        // Without a unit, setTextSize reads the value as sp, so 24 means 24 sp.
        view.setTextSize(textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
    }
}
