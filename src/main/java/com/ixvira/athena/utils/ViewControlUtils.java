/*
 * Shows one view or a group of views and sets the others to GONE so they take no layout space; the
 * overloads differ only in whether each side is a single view or an array.
 */
package com.ixvira.athena.utils;

import android.view.View;

public class ViewControlUtils {
    public static void showFirst(View showC, View[] noShowC) {
        showC.setVisibility(View.VISIBLE);
        for (View v : noShowC) {
            v.setVisibility(View.GONE);
        }
    }

    public static void showFirst(View[] showC, View[] noShowC) {
        for (View v : showC) {
            v.setVisibility(View.VISIBLE);
        }
        for (View v : noShowC) {
            v.setVisibility(View.GONE);
        }
    }

    public static void showFirst(View showC, View noShowC) {
        showC.setVisibility(View.VISIBLE);
        noShowC.setVisibility(View.GONE);
    }
}
