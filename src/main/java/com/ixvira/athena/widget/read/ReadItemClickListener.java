/*
 * On a row tap, turns the holder into an item index with RecyclerUtil.countWithoutHeaders, fetches
 * that item from recyclerHandler and opens it as an article.
 */
package com.ixvira.athena.widget.read;

import android.view.View;

import com.ixvira.athena.helper.RecyclerUtil;

class ReadItemClickListener implements View.OnClickListener {
    final ReadItemViewHolder holder;

    ReadItemClickListener(ReadItemViewHolder vh) {
        super();
        this.holder = vh;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.openArticle(holder.fragment.recyclerHandler.getItem(RecyclerUtil.countWithoutHeaders(holder.fragment.recyclerView, holder)));
    }
}
