/*
 * Opens the article behind a tapped focus-image banner by handing the panel's openLink the
 * banner's article id, path, title and picture URL, all read from the item fixed at construction.
 */
package com.ixvira.athena.widget.read;

import android.view.View;

import com.ixvira.athena.model.ReadItemData;
import com.ixvira.athena.model.ReadShufflingData;

import java.util.ArrayList;
import java.util.List;

/**
 * 焦点图点击
 */
class BannerClickListener implements View.OnClickListener {
    final ReadShufflingData item;
    final ReadListPanel panel;

    BannerClickListener(ReadListPanel panel, ReadShufflingData item) {
        super();
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ReadItemData readItemData = new ReadItemData();
        readItemData.setId(item.getArticleId());
        List<String> listPics = new ArrayList<String>();
        listPics.add(item.getPicUrl());
        readItemData.setListPics(listPics);
        readItemData.setTitle(item.getTitle());
        readItemData.setSummary("");

        // List-row clicks pass null for these, but a banner also supplies its path, title and
        // picture.
        panel.openLink(item.getArticleId(), item.getPath(), item.getTitle(), item.getPicUrl());
    }
}
