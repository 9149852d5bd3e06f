/*
 * Callback that submitSearch invokes with the trimmed, non-empty query.
 */
package com.ixvira.athena.widget.search;

public interface OnSearchListener
{
    public void onSearch(String query);
}
