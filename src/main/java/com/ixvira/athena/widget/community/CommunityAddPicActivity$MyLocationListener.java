package com.ixvira.athena.widget.community;

import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Copies each fix into the activity's fields, then stops the location client after the first
 * callback.
 */
public class CommunityAddPicActivity$MyLocationListener implements BDLocationListener {

	final CommunityAddPicActivity activity;
	public CommunityAddPicActivity$MyLocationListener(CommunityAddPicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();
		
		// 获取城市和区
		String city = location.getCity();
		String district = location.getDistrict();
		
		// The address is rebuilt on every fix as city followed directly by district. The label is
		// shown only when the result is non-empty.
		activity.address = "";
		if (!TextUtils.isEmpty(city)){
			activity.address += city;
		}
		if (!TextUtils.isEmpty(district)){
			activity.address += district;
		}
		if (!TextUtils.isEmpty(activity.address)){
			activity.locationText.setVisibility(View.VISIBLE);
			activity.locationText.setText(activity.address);
		}
		// 关闭定位客户端
		activity.locationClient.stop();
	}

}
