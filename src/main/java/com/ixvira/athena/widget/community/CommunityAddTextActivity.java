/*
 * Screen for posting text with an optional picture. The picture comes from a gallery pick and is
 * shown in a preview. On publish it is compressed into imageDir and sent as a multipart upload,
 * and ImageUploadCallback receives this activity. Without a picture, submitText sends the text
 * with an empty image URL through uploadCallback. The anonymity flag and the module id from extras
 * go with the post, and onResume closes the screen when AppPrefs holds a share id above -1.
 */
package com.ixvira.athena.widget.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvira.athena.R;
import com.ixvira.athena.net.community.CommunityAPI;
import com.ixvira.athena.helper.AppPrefs;
import com.ixvira.athena.helper.ImageUtil;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.util.ImageUtils;
import com.ixvira.seiya.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CommunityAddTextActivity extends BaseActivity implements
		View.OnClickListener {

	EditText contentEdit;
	ImageView anonymousIcon;
	boolean isAnonymous = false;
	int moduleId = 0;
	Handler handler;
	/**
	 * Holds the gallery result. When it is non-null, publish goes through the image upload before
	 * anything else is sent.
	 */
	Uri selectedImageUri;
	SimpleDraweeView imagePreview;
	View imageContainer;
	TextView uploadButtonText;

	private void submitText(String imgUrl) {
		showProgressDialog();
		CommunityAPI.post(contentEdit.getText()
				.toString(), 2, isAnonymous, moduleId, imgUrl,
				uploadCallback);
	}

	/**
	 * If getPathFromUri returns an empty path, only a toast is shown and nothing is posted.
	 */
	private void uploadSelectedImage(Uri selectedImageUri) {
		String imgPath = ImageUtil.getPathFromUri(this, selectedImageUri);
		if (!TextUtils.isEmpty(imgPath)) {
			uploadImage(imgPath);
		} else {
			ToastUtils.showShort(application2, "上传图片失败");
		}
	}

	com.ixvira.seiya.service.BaseResponseListener uploadCallback;

	private void initCallbacks() {
		uploadCallback = new PublishTextCallback(this, application2);
	}

	private void initViews() {
		findViewById(R.id.btn_publish).setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.et_publish_text);
		contentEdit.addTextChangedListener(new TextLengthWatcher2(this));
		anonymousIcon = (ImageView) findViewById(R.id.iv_anonymous);
		findViewById(R.id.rl_anonymous).setOnClickListener(this);

		imagePreview = (SimpleDraweeView) findViewById(R.id.iv_post_image_preview);
		imagePreview.setOnClickListener(this);
		uploadButtonText = (TextView) findViewById(R.id.tv_upload_image);
		findViewById(R.id.btn_upload_image).setOnClickListener(this);

		imageDir = ImageUtils.getImageDir(application2);
		findViewById(R.id.pic_close).setOnClickListener(this);
		imageContainer = findViewById(R.id.rl_pic_big);
	}

	String moduleName;

	public CommunityAddTextActivity() {
		handler = new CommunityAddTextHandler(this);
	}

	private void pickImage() {
		Intent galleryIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		galleryIntent.setType("image/*");
		galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(galleryIntent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the previous selection and preview unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1: {
				selectedImageUri = data.getData();
				if (selectedImageUri != null) {
					imageContainer.setVisibility(View.VISIBLE);
					imagePreview.setImageURI(selectedImageUri);
					uploadButtonText.setText("更换图片");
				}
			}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Clearing both the Uri and imageUrl sends the next publish down the text-only path.
		case R.id.pic_close:
			imageContainer.setVisibility(View.GONE);
			imagePreview.setImageURI(Uri.parse(""));
			uploadButtonText.setText("上传图片");
			selectedImageUri = null;
			imageUrl = null;
			break;
		case R.id.btn_upload_image:
			pickImage();
			break;
		case R.id.iv_post_image_preview:
			pickImage();
			break;
		case R.id.rl_anonymous:
			isAnonymous = !isAnonymous;
			if (isAnonymous) {
				anonymousIcon.setBackgroundResource(R.mipmap.btn_switch_on);
			} else {
				anonymousIcon.setBackgroundResource(R.mipmap.btn_switch_off);
			}
			break;
		case R.id.btn_publish:
			if (TextUtils.isEmpty(contentEdit.getText().toString())) {
				com.ixvira.seiya.util.ToastUtils.showLong(this,
						"说点什么再发布吧");
			} else {
				if (selectedImageUri != null) {
					uploadSelectedImage(selectedImageUri);
				} else {
					// With no picture picked, an empty image URL is sent.
					submitText("");
				}
			}
			break;
		}
	}

	String imageUrl;

	/**
	 * Unlike submitText, this sends imageUrl as the last string argument with an empty string
	 * before it, and it shows no progress dialog.
	 */
	final void submitPost() {
		CommunityAPI.post(contentEdit.getText().toString(), 2,
				isAnonymous, moduleId, "", imageUrl, uploadCallback);
	}

	PreloadDialog loadingDialog;

	public void showProgress(String message) {
		if (loadingDialog == null) {
			loadingDialog = new PreloadDialog(this);
		}
		if (message != null) {
			loadingDialog.setMessage(message);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private String imageDir;

	public void uploadImage(String imgPath) {
		// The compressed copy gets a fresh name from generateUuid, in the form
		// imageDir/<uuid>.jpg.
		String compressedPath = imageDir + File.separator
				+ com.ixvira.seiya.util.ImageUtils.generateUuid()
				+ ".jpg";
		com.ixvira.seiya.util.ImageUtils.compressImage(imgPath, compressedPath);
		// The request goes to httpBase + /upload/file with the fields kind (null), userId and
		// fileFolder "post", plus a file part named "file".
		String actionUrl = com.ixvira.seiya.service.ApiClient.httpBase
				+ "/upload/file";
		// 发送的组件
		Map<String, String> textParams = new HashMap<String, String>();
		Map<String, File> fileparams = new HashMap<String, File>();
		textParams.put("kind", null); // 为空

		// 上传的文件
		File file = new File(compressedPath);
		textParams.put("userId", String.valueOf(application2.userId));
		fileparams.put("file", file);
		textParams.put("fileFolder", "post");

		showProgressDialog();
		com.ixvira.seiya.service.MultipartUploader.uploadFiles(actionUrl,
				textParams, fileparams, new ImageUploadCallback(this));
	}

	public void showProgressDialog() {
		showProgress(null);
	}

	public void dismissProgress() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_community_add_word);

		pageName = "community_add_vote";
		showBackNavigation(1);

		moduleId = extras2.getInt("modiule_id");
		initViews();
		initCallbacks();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		moduleName = extras2.getString("modiule_name");
		toolbar.setTitle(moduleName);
		// A share id above -1 is handled once. If the share succeeded, the flag is cleared and
		// message 0 is posted; otherwise the id is reset to -1. In both cases the screen returns
		// RESULT_OK and finishes.
		if (AppPrefs.getShareId(application2) > -1) {
			if (AppPrefs.isShareSucc(application2)) {
				AppPrefs.setShareSucc(application2, false);
				handler.sendEmptyMessage(0);
			} else {
				AppPrefs.setShareId(application2, -1);
			}
			setResult(RESULT_OK);
			finish();
		}
	}

}
