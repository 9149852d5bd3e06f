/*
 * Backs the history suggestion list. historyItems holds the full stored history, and filteredItems
 * is what the list shows: either that same list or a case-insensitive substring subset built by
 * filter. setHistory replaces the full list, filter narrows it for the current query, and clear
 * empties both. getCount, getItem and getView all read filteredItems, so they stay consistent with
 * each other.
 */
package com.ixvira.athena.widget.search;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.seiya.util.MapUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchAutoAdapter extends BaseAdapter
  {
      public ArrayList<String> historyItems = new ArrayList<String>();

      private Context context;
      private final Object lock = new Object();  // A lock used to synchronize modifications to filteredItems
      /**
       * Starts as the same list as historyItems, so with no filter applied the two names refer to
       * one list.
       */
      private List<String> filteredItems = historyItems;

      // The maximum number of suggestions to be displayed.
      private int maxCount = 10;

      public SearchAutoAdapter(Context context, int maxCount)
      {
          this.context = context;
          // A value of zero or less means no limit on suggestions.
          this.maxCount = maxCount;
      }

      public void clear()
      {
          this.historyItems.clear();
          this.filteredItems.clear();
          this.notifyDataSetChanged();
      }

      public void filter(CharSequence input)
      {
          // Prepare a list of objects based on the input text.
            if (input != null && input.length() != 0)
            {
                if (historyItems == null)
                {
                    return;
                }
                // Perform filtering of the sequence of items based on the input.
                String filterString = input.toString().toLowerCase();
                int size = historyItems.size();
                // Matching is a case-insensitive substring test: with history ["Java Tips",
                // "Kotlin"] and input "ja", only "Java Tips" is kept.
                List<String> filtered = new ArrayList<String>(size);

                for (int i = 0; i < size; i++)
                {
                    // Get the next object form the source list.
                    String stringToMatch = historyItems.get(i).toLowerCase();
                    // replace() returns a new string that is not kept, so spaces still count when matching.
                    filterString.replace(" ", "");
                    stringToMatch.replace(" ", "");
                    if (stringToMatch.contains(filterString))
                        filtered.add(historyItems.get(i));

                    // Check if one need more results.
                    if (maxCount > 0 && filtered.size() > maxCount - 1)
                    {
                        // Stops once filtered holds maxCount items, for example at 10 items when
                        // maxCount is 10.
                        break;
                    }
                }
                // A new list is built, so historyItems stays intact for later, wider queries.
                filteredItems = filtered;
            } else
            {
                synchronized (lock)
                {
                    // Null or empty input restores the full history.
                    filteredItems = historyItems;
                }
            }
            notifyDataSetChanged();

      }

      public void setHistory(LinkedList<String> items)
      {
          // Copies into a fresh ArrayList, so the adapter does not share the caller's LinkedList.
          historyItems = new ArrayList<String>();
          if (!MapUtils.isEmpty(items))
          {
              int size = items.size();
              for (int i = 0; i < size; i++)
              {
                  historyItems.add(items.get(i));
              }
              // Resets any earlier filter; a later filter call reapplies it.
              filteredItems = historyItems;
          }
      }

      @Override
      public int getCount()
      {
          Log.i("dev", "getCount");
          return (filteredItems == null) ? 0 : filteredItems.size();
      }

      @Override
      public Object getItem(int i)
      {
          return (filteredItems == null) ? 0 : filteredItems.get(i);
      }

      @Override
      public long getItemId(int i)
      {
          // Every row reports id 0; the click handlers use position instead.
          return 0;
      }

      @Override
      public View getView(int i, View view, ViewGroup viewGroup)
      {
          ItemViewHolder holder = null;
          // A recycled row already carries its holder in its tag, so the label lookup happens only
          // once per inflated row.
          if (view == null)
          {
              view = View.inflate(context, R.layout.search_text_line, null);
              holder = new ItemViewHolder();

              holder.label = (TextView) view.findViewById(R.id.search_history_line_text);

              view.setTag(holder);
          } else
          {
              holder = (ItemViewHolder) view.getTag();
          }

          // Indexes filteredItems, the same list that getCount sizes.
          holder.label.setText(filteredItems.get(i).toString());
          return view;
      }
  }
