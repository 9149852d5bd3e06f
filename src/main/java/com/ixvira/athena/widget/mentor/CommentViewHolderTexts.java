/*
 * Holds three public TextView references, named title, subtitle and extra, as plain fields.
 */
package com.ixvira.athena.widget.mentor;

import android.widget.TextView;

class CommentViewHolderTexts {
    public TextView titleView;
    public TextView subtitleView;
    public TextView extraView;

}
