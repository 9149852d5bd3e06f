/*
 * Tests the search screen. A query sent with the keyboard's search action returns one article, and
 * the query is kept as history. A new screen suggests it when a prefix is typed. Clearing an empty
 * history is also checked to leave the empty view showing.
 */
package com.ixvira.athena.widget.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvira.athena.R;
import com.ixvira.athena.widget.read.ReadDetailActivity;
import com.ixvira.athena.widget.mine.MineTests;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call builds a new screen. The second test shows the history outlives one screen.
     */
    private SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    @Test
    public void searchesArticlesAndKeepsTheQueryInHistory() throws Exception {
        final SearchActivity a = open();
        EditText input = (EditText) a.findViewById(R.id.search_b_input);
        input.setText("产品");
        // Calling onEditorAction with IME_ACTION_SEARCH has the same effect as pressing search on
        // the keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MineTests.await(() -> a.resultList.getAdapter().getCount() == 1);
        // The latest request's key parameter carries the query as typed.
        assertEquals("产品", server.requests.get(server.requests.size() - 1).param("key"));

        ((ListView) a.findViewById(R.id.swipe_target)).performItemClick(null, 0, 0);
        Intent read = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadDetailActivity.class.getName(), read.getComponent().getClassName());

        // the next visit offers the query again while typing
        SearchActivity again = open();
        ((EditText) again.findViewById(R.id.search_b_input)).setText("产");
        // Typing the prefix "产" narrows the history to the one saved query, "产品", and shows the
        // history panel.
        assertEquals(1, again.historyAdapter.getCount());
        assertEquals("产品", again.historyAdapter.getItem(0));
        assertTrue(again.historyContainer.isShown());
    }

    @Test
    public void clearingAnEmptyHistoryAfterTypingLeavesItEmpty() {
        SearchActivity a = open();
        EditText input = (EditText) a.findViewById(R.id.search_b_input);
        input.setText("a");
        input.setText("");
        a.findViewById(R.id.search_history_clear).performClick();
        assertEquals(0, a.historyAdapter.getCount());
        assertTrue(a.findViewById(R.id.search_history_empty).isShown());
    }
}
