/*
 * Builds text spans and tag-list adapters for the guide and mentor screens. Each adapter method
 * turns a data list into Tag entries that keep the source object, its position and an unchecked
 * state.
 */
package com.ixvira.athena.utils;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.MentorFilterData;
import com.ixvira.athena.model.ReadTagData;
import com.ixvira.seiya.widget.tagview.Tag;
import com.ixvira.seiya.widget.tagview.TagListView;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {
	private void showFirst(View showC, View[] nowShowC) {
		for (View view : nowShowC) {
			view.setVisibility(View.GONE);
		}
		showC.setVisibility(View.VISIBLE);
	}

	/**
	 * Colours only the first occurrence of keyStr, which must occur in str. Example: str "Total 12
	 * items", keyStr "12" gives index 6, len 2, span [6, 8). SPAN_EXCLUSIVE_INCLUSIVE means text
	 * typed right after the span takes the colour and text typed before it does not.
	 */
	public static void setColor(TextView textView, String str, String keyStr,
			int color) {
		int index = str.indexOf(keyStr);
		int len = keyStr.length();
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		style.setSpan(new ForegroundColorSpan(color), index, index + len,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		textView.setText(style);
	}

	/**
	 * Each tag keeps its ReadTagData in data so a click handler can get the item back, and index
	 * equals its list position; the layout is fixed to read_tag_item.
	 */
	public static TagListView.Adapter getTagAdapter(List<ReadTagData> filterTagsList) {
		TagListView.Adapter adapter = (new TagListView.Adapter(R.layout.read_tag_item));
		int size = filterTagsList.size();
		List<Tag> tags = new ArrayList<Tag>(size);
		for (int i = 0; i < size; i++) {
			ReadTagData attr = filterTagsList.get(i);
			Tag tag = new Tag();
			tag.title = attr.getName();
			tag.data = attr;
			tag.index = i;
			tag.isChecked = false;
			tags.add(tag);
		}
		adapter.setTags(tags);
		return adapter;
	}
	
	/**
	 * Same mapping as getTagAdapter, for mentor filters, with the caller choosing the item layout.
	 */
	public static TagListView.Adapter getMentorTagAdapter(List<MentorFilterData> filterTagsList, int layId) {
		TagListView.Adapter adapter = (new TagListView.Adapter(layId));
		int size = filterTagsList.size();
		List<Tag> tags = new ArrayList<Tag>(size);
		for (int i = 0; i < size; i++) {
			MentorFilterData attr = filterTagsList.get(i);
			Tag tag = new Tag();
			tag.title = attr.getName();
			tag.data = attr;
			tag.index = i;
			tag.isChecked = false;
			tags.add(tag);
		}
		adapter.setTags(tags);
		return adapter;
	}
}
