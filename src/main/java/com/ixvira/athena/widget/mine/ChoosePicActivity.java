/*
 * Gets one image from the gallery or the camera, optionally runs the system crop activity on it,
 * and uploads the result. The currentPath field carries the file through every step: the camera
 * and crop intents write to the path it holds, onActivityResult chooses between crop and upload,
 * and upload sends whatever file it names at that moment. currentPath is saved and restored with
 * the instance state, so a camera or crop result still finds its file after the activity is
 * recreated.
 */
package com.ixvira.athena.widget.mine;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.R;
import com.ixvira.athena.helper.StoragePaths;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.MultipartUploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Picks a picture from the gallery or the camera, crops it when asked (extras "key_need_cut" and
 * "key_cut_size" = {aspectX, aspectY, outputX, outputY}) and uploads it; the result carries
 * "result_url" and "key_local_path".
 */
public class ChoosePicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes; onActivityResult uses them to tell a crop result from the first pick.
     */
    private static final int REQUEST_PHOTO = 1, REQUEST_CAMERA = 2, REQUEST_CROP = 3;

    Dialog loadingDialog;
    PalaceApplication app;
    /**
     * Path of the file the next step reads: the camera target, the gallery file or the crop
     * output.
     */
    String currentPath;
    private boolean needCut;
    private int[] cutSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pic);
        app = application2;
        loadingDialog = new PreloadDialog(this);
        needCut = getIntent().getBooleanExtra("key_need_cut", false);
        // Read only when needCut is true; crop indexes it 0 to 3.
        cutSize = getIntent().getIntArrayExtra("key_cut_size");
        if (savedInstanceState != null) {
            currentPath = savedInstanceState.getString("current_path");
        }
        findViewById(R.id.from_photo).setOnClickListener(this);
        findViewById(R.id.from_cam).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        // Makes sure the temp directory exists before the camera or crop writes into it.
        new File(StoragePaths.tempDir).mkdirs();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_path", currentPath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.from_photo:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
                break;
            case R.id.from_cam:
                // tempDir is joined to the name with no separator added, so it must end with one;
                // the timestamp gives each shot a distinct name.
                currentPath = StoragePaths.tempDir + System.currentTimeMillis() + ".jpg";
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(currentPath)));
                startActivityForResult(camera, REQUEST_CAMERA);
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, shot or crop leaves everything as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            // Only a gallery pick needs a path lookup; for a camera result, onClick already set
            // currentPath.
            currentPath = pathOf(data.getData());
            if (currentPath == null) {
                return;
            }
        }
        // Trace: a gallery pick with needCut goes to crop, the crop result comes back as
        // REQUEST_CROP and goes to upload; without needCut, the first result uploads straight
        // away.
        if (requestCode != REQUEST_CROP && needCut) {
            crop();
        } else {
            upload();
        }
    }

    private String pathOf(Uri uri) {
        // A file Uri already holds the path; any other Uri is looked up in the media store's DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // Null when the query fails or finds no row, which makes onActivityResult stop.
        return path;
    }

    private void crop() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source has to be set before the next line replaces currentPath with the crop output
        // path, which upload later sends.
        intent.setDataAndType(Uri.fromFile(new File(currentPath)), "image/*");
        currentPath = StoragePaths.tempDir + "crop_" + System.currentTimeMillis() + ".jpg";
        intent.putExtra("crop", "true");
        // The order is aspectX, aspectY, outputX, outputY.
        intent.putExtra("aspectX", cutSize[0]);
        intent.putExtra("aspectY", cutSize[1]);
        intent.putExtra("outputX", cutSize[2]);
        intent.putExtra("outputY", cutSize[3]);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(currentPath)));
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void upload() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(app.userId));
        params.put("fileFolder", "pic");
        Map<String, File> files = new HashMap<>();
        files.put("file", new File(currentPath));
        loadingDialog.show();
        // The loading dialog is shown before the request goes out; ChoosePicUploadCallback handles
        // the reply.
        MultipartUploader.uploadFiles(ApiClient.httpBase + "/upload/file", params, files, new ChoosePicUploadCallback(this));
    }
}
