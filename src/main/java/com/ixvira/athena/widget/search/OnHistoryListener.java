/*
 * Callbacks through which SearchBanner shows, filters and clears the host's history panel.
 */
package com.ixvira.athena.widget.search;

import java.util.LinkedList;

public interface OnHistoryListener
  {  public void clearHistory();

  public void onQueryChanged(CharSequence s);

  public void showHistory(LinkedList<String> items);
  }
