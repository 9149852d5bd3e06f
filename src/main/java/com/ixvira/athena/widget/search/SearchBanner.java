/*
 * A compound search bar that inflates an input field and a clear icon. It routes the input's
 * touch, focus, editor and text events through the Banner* listener classes to the host's
 * OnHistoryListener and OnSearchListener. Past queries are stored as a JSON list, newest first,
 * under the SEARCH_HISTORY key of the app preferences. setmContext must be called before any event
 * that reads history, because getHisory uses the app passed there.
 */
package com.ixvira.athena.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.MapUtils;

import java.util.LinkedList;

public class SearchBanner extends LinearLayout
{
	EditText				input;

	PalaceApplication		app;

	OnSearchListener		searchListener;
	OnHistoryListener		historyListener;

	ImageView				clearButton;

	View.OnClickListener	clearClickListener	= new BannerClearClickListener(
														this);
	Context					context;

	public SearchBanner(Context context)
	{
		super(context);
		this.context = context;
		initViews();
	}

	public SearchBanner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews()
	{
		LayoutInflater.from(context).inflate(R.layout.search_banner, this, true);
		clearButton = (ImageView) findViewById(R.id.search_b_clear);
		// Hidden until text is entered; BannerTextWatcher toggles it from then on.
		clearButton.setVisibility(INVISIBLE);
		clearButton.setOnClickListener(clearClickListener);

		input = (EditText) findViewById(R.id.search_b_input);

		initListeners();
	}

	private void initListeners()
	{
		input.setOnTouchListener(new BannerTouchListener(this));
		input.setOnFocusChangeListener(new BannerFocusListener(this));
		input.setOnEditorActionListener(new BannerEditorActionListener(this));
		input.addTextChangedListener(new BannerTextWatcher(this));
	}

	final void dispatchHistory()
	{
		if (historyListener != null)
		{
			// Blank or whitespace-only text shows the full history without filtering it.
			String txt = input.getText().toString().trim();
			historyListener.showHistory(getHisory());
			if (!"".equals(txt))
				historyListener.onQueryChanged(txt);
		}
	}

	final LinkedList<String> getHisory()
	{
		String history = SessionPrefs.getAppPrefs(app).getString(
				"SEARCH_HISTORY", "");
		// Parsing goes through HistoryType so Jackson yields a LinkedList<String>.
		return JsonUtils.fromJson(history,
				new HistoryType(this));
	}

	public LinkedList<String> saveHistory(String data)
	{
		LinkedList<String> items = getHisory();
		// Removes any earlier copy so that each query appears once; for example, ["a", "b"] with
		// "b" saved becomes ["b", "a"].
		if (!MapUtils.isEmpty(items))
			items.remove(data);
		else
			items = new LinkedList<String>();
		items.addFirst(data);
		// The whole list is rewritten to preferences on every save.
		SessionPrefs.editAppPrefs(app).putString(
				"SEARCH_HISTORY", JsonUtils.toJson(items)).commit();

		return items;
	}

	public void submitSearch()
	{
		// hide softkeyboard
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden even when the query is empty and nothing else happens.
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

		String query = getSearchText();
		// Queries that trim to empty are ignored.
		if (query.length() >= 1)
		{
			if (historyListener != null)
				historyListener.clearHistory();
			// The query is saved before onSearch, so the stored list already holds it when the
			// search starts.
			this.saveHistory(query);
			if (searchListener != null)
				searchListener.onSearch(query);
		}
	}

	public OnHistoryListener getOnHistoryListener()
	{
		return this.historyListener;
	}

	public OnSearchListener getOnSearchListener()
	{
		return this.searchListener;
	}

	public String getSearchText()
	{
		return input.getText().toString().trim();
	}

	public PalaceApplication getmContext()
	{
		return this.app;
	}

	public void setEditFocus(boolean focus)
	{
		// Gaining focus fires BannerFocusListener, which shows the history.
		if (focus)
			input.requestFocus();
		else
			input.clearFocus();
	}

	public void setEditText(String text)
	{
		// setText fires BannerTextWatcher, so the history is reloaded and filtered by the new
		// text.
		input.setText(text);
	}

	public void setOnHistoryListener(OnHistoryListener listener)
	{
		this.historyListener = listener;
	}

	public void setOnSearchListener(OnSearchListener listener)
	{
		this.searchListener = listener;
	}

	public void setmContext(PalaceApplication app)
	{
		this.app = app;
	}
}
