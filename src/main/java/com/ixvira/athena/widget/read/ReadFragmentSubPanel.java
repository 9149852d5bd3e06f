/*
 * Fits the shared read list panel to the read fragment. When ReadTagCallback finishes, bindContent
 * tells the fragment that the header is ready, and article links open through the fragment.
 */
package com.ixvira.athena.widget.read;

import android.view.View;

import com.ixvira.athena.widget.BaseActivity;

class ReadFragmentSubPanel extends ReadListPanel {
    
    final ReadFragment fragment;

    ReadFragmentSubPanel(ReadFragment fragment, BaseActivity activity, View convertView) {
        super(activity, convertView);
        this.fragment = fragment;
    }

    @Override
    protected void bindContent() {
        fragment.onHeaderReady();
    }

    @Override
    protected void openLink(int articleId, String articlePath, String articleName, String articlePic) {
        fragment.openLink(articleId, articlePath, articleName, articlePic);
    }
}
