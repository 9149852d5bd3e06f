/*
 * Screen for writing a community post over a cover image, with an anonymity switch and an optional
 * city-and-district label. onCreate wires the views and callbacks, asks CommunityAPI for a random
 * cover through loadCallback and sets up a location client; onResume starts that client and
 * onPause stops it. The reload button either fetches another cover or fills the cover with a
 * random palette color and keeps its hex code in colorCode. Publishing needs non-empty text and
 * sends it with the anonymity flag, color code, coordinates, address and module id through
 * submitCallback. MyLocationListener writes the position and address directly into the activity's
 * fields.
 */
package com.ixvira.athena.widget.community;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.net.community.CommunityAPI;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;

import java.util.Random;

public class CommunityAddPicActivity extends BaseActivity implements View.OnClickListener {

	EditText contentEdit;
	SimpleDraweeView coverImage;
	ImageView anonymousIcon;
	TextView locationText;
	TextView hintText;
	/**
	 * Starts at 0, so the first reload click takes the color branch, which sets it to 1. No code
	 * in this class increments it after that.
	 */
	int clickCount = 0;
	boolean isAnonymous = false;
	/**
	 * Read from the extra key modiule_id in onCreate and sent with every post.
	 */
	int moduleId = 0;
	Handler handler;
	
	private void initCallbacks() {
		loadCallback = new CommunityAddPicUploadCallback(this, application2);
		submitCallback = new CommunityAddPicSubmitCallback(this, application2);
		
	}
	
	private void initViews() {
		findViewById(R.id.btn_publish).setOnClickListener(this);
		coverImage = (SimpleDraweeView) findViewById(R.id.community_add_cover_image);
		coverImage.setAspectRatio(1.8f);
		coverImage.setBackgroundResource(R.mipmap.cover_image_default);
		
		contentEdit = (EditText) findViewById(R.id.et_publish_text);
		contentEdit.addTextChangedListener(new CommunityAddPicTextWatcher(this));
		
		hintText = (TextView) findViewById(R.id.tv_community_add_pic_hint);
		
		anonymousIcon = (ImageView) findViewById(R.id.iv_anonymous);
		locationText = (TextView) findViewById(R.id.tv_current_location);
		
		findViewById(R.id.rl_anonymous).setOnClickListener(this);
		findViewById(R.id.iv_reload_image).setOnClickListener(this);
		locationText.setVisibility(View.GONE);
	}
	
	/**
	 * Holds ten colors, which matches nextInt(10) in onClick, so every drawn index is in range.
	 */
	int[] colorPalette = {0xFFB3DCF0, 0xFFF5964A, 0xFF9FC041, 0xFF828C9A, 0xFF47B3E9, 0xFFFDB99E, 0xFF39A0B9, 0xFF4B596C, 0xFFBDCCD1, 0xFF2D3136};
	/**
	 * Set by the color branch of the reload click and passed unchanged to CommunityAPI.post.
	 */
	String colorCode;
	
	private void loadData() {
		CommunityAPI.loadRandomCover(loadCallback);
	}
	
	com.ixvira.seiya.service.BaseResponseListener submitCallback;
	com.ixvira.seiya.service.BaseResponseListener loadCallback;
	// 提交
	private void submitPost() {
		showProgressDialog();
		// The second argument here is 0, while the text and vote screens pass 2 in the same
		// position.
		CommunityAPI.post(contentEdit.getText().toString(), 0, isAnonymous, colorCode, longitude, latitude, address, moduleId, submitCallback);
		
	}
	
	/**
	 * The handler is built in the constructor, before onCreate, so it already exists when onResume
	 * posts to it.
	 */
	public CommunityAddPicActivity(){
		handler = new CommunityAddPicHandler(this);
	}

	String moduleName;
	
	LocationClient locationClient;
	public MyLocationListener locationListener;
	double latitude;
	double longitude;
	String address = "";
	
	/**
	 * Only configures the client. Requests begin when onResume calls start, repeat at the 1000 ms
	 * scan interval, and the listener stops the client after its first result.
	 */
	private void initLocation(){
		locationClient = new LocationClient(application2);     //声明LocationClient类
		locationListener = new MyLocationListener(this); 
		locationClient.registerLocationListener(locationListener);    //注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);//设置定位模式
		option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
		option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true);//返回的定位结果包含地址信息
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true);
		locationClient.setLocOption(option);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_community_add_pic);
		pageName = "community_add_pic";
		showBackNavigation(1);
		moduleId = extras2.getInt("modiule_id");
		initViews();
		initCallbacks();
		loadData();
		initLocation();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.iv_reload_image:
			// a plain random color replaces the image when clickCount is a multiple of five
			if (clickCount % 5 == 0){
				clickCount = 1;
				
				// nextInt(10) returns 0 to 9; for example, 3 picks the fourth palette entry. The
				// image URI is cleared so that the background color shows through.
				int color = colorPalette[new Random().nextInt(10)];
				coverImage.setImageURI(Uri.parse(""));
				coverImage.setBackgroundColor(color);
				colorCode = FormatUtil.toHexColor(color);
			} else {
				loadData();
			}
			break;
		case R.id.rl_anonymous:
			isAnonymous = !isAnonymous;
			if (isAnonymous){
				anonymousIcon.setBackgroundResource(R.mipmap.btn_switch_on);
			} else {
				anonymousIcon.setBackgroundResource(R.mipmap.btn_switch_off);
			}
			break;
		case R.id.btn_publish:
			// Blank text only shows a toast, and nothing is sent.
			if (!TextUtils.isEmpty(contentEdit.getText().toString())){
				submitPost();
			} else {
				com.ixvira.seiya.util.ToastUtils.showLong(CommunityAddPicActivity.this, "说点什么再发布吧");
			}
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		locationClient.start();
		moduleName = extras2.getString("modiule_name");
        toolbar.setTitle(moduleName);
		// A share id above -1 is handled once. If the share succeeded, the flag is cleared and
		// message 0 is posted; otherwise the id is reset to -1. In both cases the screen returns
		// RESULT_OK and finishes.
		if (AppPrefs.getShareId(application2) > -1){
			if (AppPrefs.isShareSucc(application2)){
				AppPrefs.setShareSucc(application2, false);
				handler.sendEmptyMessage(0);
			} else {
				AppPrefs.setShareId(application2, -1);
			}
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		locationClient.stop();
	}
	
	PreloadDialog loadingDialog;
	
	/**
	 * Creates the dialog once and then reuses it. A null message keeps the dialog's current text,
	 * and show() is skipped while the dialog is already visible.
	 */
	public void showProgress(String message){
		if (loadingDialog == null){
			loadingDialog = new PreloadDialog(this);
		}
		if (message != null){
			loadingDialog.setMessage(message);
		}
		if (!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}
	
	public void showProgressDialog(){
		showProgress(null);
	}
	
	public void dismissProgress() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Declared static so it reaches the activity only through the explicit field.
	 */
	public static class MyLocationListener implements BDLocationListener {

		final CommunityAddPicActivity activity;
		public MyLocationListener(CommunityAddPicActivity activity){
			this.activity = activity;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			activity.latitude = location.getLatitude();
			activity.longitude = location.getLongitude();

			// 获取城市和区
			String city = location.getCity();
			String district = location.getDistrict();

			// The address is rebuilt on every fix. For example, city "A" with an empty district
			// gives "A"; if both are empty, the label keeps its current visibility.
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
}
