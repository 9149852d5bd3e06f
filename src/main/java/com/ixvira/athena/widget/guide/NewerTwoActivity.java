/*
 * Loads the list of mentor filters from the server and shows them as tappable labels, five to a
 * row, as a step of a guide. onCreate shows a loading dialog and starts the request, and the
 * listener built in init handles the reply. A good reply fills filterDatas and, through fillFilter
 * and setData, filterViews in the same order; a failed or empty reply closes the page with a
 * toast. Tapping a filter marks it selected, then opens NewerThreeActivity with that filter's id
 * and finishes this page.
 */
package com.ixvira.athena.widget.guide;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixvira.athena.R;
import com.ixvira.athena.model.MentorFilterData;
import com.ixvira.athena.service.MentorService;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class NewerTwoActivity extends BaseActivity implements View.OnClickListener {

	LinearLayout listLay;

	List<TextView> filterViews;

	List<MentorFilterData> filterDatas;

	VolleyListener getMentorFilterListener;

	PreloadDialog dialog;

	/**
	 * -1 means no filter has been chosen yet; filter indexes start at 0, so the first tap always
	 * counts as a change.
	 */
	int nowChooseIndex = -1;

	Button btnNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newer_two_activity);

		// init has to run before the next two lines, because it creates both the dialog and the
		// listener they use.
		init();
		
		dialog.show();
		MentorService.getFilterList(getMentorFilterListener);
	}

	private void init() {
		dialog=new PreloadDialog(this);
		
		listLay = (LinearLayout) findViewById(R.id.newr_2_list);
		filterDatas = new ArrayList<MentorFilterData>();
		filterViews = new ArrayList<TextView>();
		btnNext = (Button) findViewById(R.id.newer_next);
		btnNext.setOnClickListener(this);

		// Each callback ends with closeLoading, so the dialog shown in onCreate is dismissed on
		// both success and failure.
		getMentorFilterListener = new VolleyListener(application2) {

			@Override
			public void onErrorResponse(VolleyError err) {
				super.onErrorResponse(err);
				NewerTwoActivity.this.finish();
				closeLoading();
			}

			@Override
			public void onResponse(String result) {
				Log.e("result_newer_filter", result);

				FFResponse<List<MentorFilterData>> response = JsonUtils.fromJson(
						result, new TypeReference<FFResponse<List<MentorFilterData>>>() {
						});
				// A null parse result, an "error" status and a null data list each close the page
				// with a toast instead of showing filters.
				if (response == null) {
					NewerTwoActivity.this.finish();
					ToastUtils.showShort(application2, "请求服务器出错");
				} else if ("error".equals(response.status)) {
					NewerTwoActivity.this.finish();
					ToastUtils.showShort(application2, response.error);
				} else {

					List<MentorFilterData> dataList = response.data;
					if(dataList!=null){
						for (MentorFilterData mentorFilterData : dataList) {
							// Entries whose id is -1 are left out, so filterIndex counts only the
							// kept filters.
							if(mentorFilterData.getId()!=-1){
								filterDatas.add(mentorFilterData);
							}
						}
						// fillFilter appends rows to listLay, so it is called once, after all kept
						// filters are in filterDatas.
						fillFilter();
					}else{
						NewerTwoActivity.this.finish();
						ToastUtils.showShort(application2, "导师标签获取失败");
					}
				}
				closeLoading();
			}
		};
	}

	// Lays the filters out in rows of five; the last row hides its unused slots.
	private void fillFilter() {
		if (filterDatas != null) {
			int count = filterDatas.size();
			int rowCount;
			// rowCount is count divided by five, rounded up. For example, 12 filters give 12 / 5 +
			// 1 = 3 rows, and the third row holds indices 10 and 11.
			if (count % 5 == 0) {
				rowCount=count / 5;
			} else {
				rowCount=count / 5 + 1;
			}

			for (int i = 0; i < rowCount; i++) {
				LinearLayout subLay = (LinearLayout) layoutInflater2.inflate(
						R.layout.newer_two_item, null);
				for (int j = 0; j < 5; j++) {
					int filterIndex=i * 5 + j;
					// When the list runs out, j is the first empty slot in this row, so
					// hideUnusedSlots gets j and the row stops; in the example above that is j = 2
					// on the third row. If count is a multiple of five, this branch is never
					// reached.
					if (filterIndex >= count) {
						hideUnusedSlots(subLay, j);
						break;
					} else {
						MentorFilterData filterData = filterDatas.get(filterIndex);
						setData(subLay, filterData, j,filterIndex);
					}
				}
				listLay.addView(subLay);
			}
		}
	}

	private void setData(View subLay, MentorFilterData filterData, int j,int filterIndex) {
		String tag= filterData.getName();
		// The new TextView is only a placeholder; every j the caller passes (0 to 4) replaces it
		// with the matching slot from the row layout.
		TextView showView=new TextView(this);
		switch (j) {
		case 0:
			showView= (TextView) subLay.findViewById(R.id.newer_item_txt1);
			break;
		case 1:
			showView= (TextView) subLay.findViewById(R.id.newer_item_txt2);
			break;
		case 2:
			showView= (TextView) subLay.findViewById(R.id.newer_item_txt3);
			break;
		case 3:
			showView= (TextView) subLay.findViewById(R.id.newer_item_txt4);
			break;
		case 4:
			showView= (TextView) subLay.findViewById(R.id.newer_item_txt5);
			break;

		default:
			break;
		}
		showView.setText(tag);
		showView.setTag(R.id.newr_2_list,filterData);
		// The slot's filterIndex doubles as its index in filterViews, because setData adds views in
		// the same order; the selection loop in onClick relies on this.
		showView.setTag(R.id.newer_item_txt1,filterIndex);
		showView.setOnClickListener(this);
		filterViews.add(showView);
	}

	/**
	 * j is the first slot in the row with no filter. It is never 0 here, because a row is only
	 * inflated when its first index is below count.
	 */
	private void hideUnusedSlots(View subLay, int j) {

		switch (j) {
		case 1:
			subLay.findViewById(R.id.newer_item_lay2).setVisibility(View.GONE);
			subLay.findViewById(R.id.newer_item_txt2).setVisibility(View.GONE);
			break;
		case 2:
			subLay.findViewById(R.id.newer_item_lay2).setVisibility(View.GONE);
			break;
		case 3:
			subLay.findViewById(R.id.newer_item_txt4).setVisibility(View.GONE);
			subLay.findViewById(R.id.newer_item_txt5).setVisibility(View.GONE);
			break;
		case 4:
			subLay.findViewById(R.id.newer_item_txt5).setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
	
	/**
	 * The null and isShowing checks let this run from any callback path, even when the dialog is
	 * already gone.
	 */
	private void closeLoading() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	// The back key is swallowed on this guide page.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newer_next:
			
			break;
		default:
			
			// Only filter slots carry this data tag, so clicks on other views without a handled id
			// do nothing.
			if(v.getTag(R.id.newr_2_list)!=null){
				int index= (Integer) v.getTag(R.id.newer_item_txt1);
				// Tapping the filter that is already chosen changes nothing.
				if(nowChooseIndex!=index){
					nowChooseIndex=index;
					btnNext.setEnabled(true);
					int count=filterViews.size();
					// Clears the selection on every slot and selects only the one whose position
					// in filterViews equals index.
					for(int i=0;i<count;i++){
						TextView filterView=filterViews.get(i);
						filterView.setSelected(false);
						if(index==i){
							filterView.setSelected(true);
						}
					}
					Intent intent=new Intent(this, NewerThreeActivity.class);
					// nowChooseIndex equals filterIndex, which is a position in filterDatas, so
					// this picks the tapped filter.
					intent.putExtra("tag_id", filterDatas.get(nowChooseIndex).getId());
					startActivity(intent);
					overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
					// The activity closes after starting the next step, so this selection is used
					// only once.
					finish();
				}
			}
			break;
		}
	}
}
