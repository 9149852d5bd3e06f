/*
 * TabLayout variant that builds its tabs from a pager adapter with the home_tab_layout custom
 * view. setTabsFromPagerAdapter clears every tab and adds one per page in adapter order, titled
 * from getPageTitle.
 */
package com.ixvira.athena.widget.community;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.ixvira.athena.R;

public class MyTabLayout extends TabLayout {

	public MyTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setTabsFromPagerAdapter(PagerAdapter adapter) {
		this.removeAllTabs();

		// The count is read once, so a three-page adapter yields tabs 0 to 2 even if it changes
		// during the loop.
		for (int i = 0, count = adapter.getCount(); i < count; i++) {
			TabLayout.Tab tab = this.newTab();
			tab.setCustomView(R.layout.home_tab_layout);
			tab.setText(adapter.getPageTitle(i));
			this.addTab(tab);
		}
	}
}
