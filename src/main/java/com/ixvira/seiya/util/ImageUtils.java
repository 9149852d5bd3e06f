/*
 * Helpers for image files on external storage: finding the card path, building the app's image
 * folder, shrinking a photo into a JPEG, and making random names.
 */
package com.ixvira.seiya.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ixvira.seiya.QijiApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.UUID;

public class ImageUtils {
	public static String getSdCardPath() {
		// Returns null unless external storage is mounted.
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		} else {
			return null;
		}

	}	
	
	public static String getImageDir(QijiApplication app){
		// Builds <sd card>/<packageName>/images and creates it when absent.
		String cachePath = ImageUtils.getSdCardPath() + File.separator + app.packageName + File.separator +"images";
		File cachedir = new File(cachePath);
		if (!cachedir.exists()) {
			cachedir.mkdirs();
		}
		return cachePath;
	}
	
	
	public static boolean compressImage(String fromFile,String toFile){
		boolean result = true;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass only fills outWidth and outHeight, without allocating pixels.
			options.inJustDecodeBounds = true;
			Bitmap decodedBitmap = BitmapFactory.decodeFile(fromFile, options);
			// The larger of the two ratios against 720x1280 becomes the sample size, so a
			// 3000x4000 photo gives ceil(3.125)=4 and ceil(4.17)=5, and 5 is used.
			int samplingHeight = (int) Math.ceil(options.outHeight / 1280f);
			int samplingWidth = (int) Math.ceil(options.outWidth / 720f);
			if (samplingHeight > 1 || samplingWidth > 1) {
				if (samplingHeight > samplingWidth) {
					options.inSampleSize = samplingHeight;
				} else {
					options.inSampleSize = samplingWidth;
				}
			}
			options.inJustDecodeBounds = false;
			decodedBitmap = BitmapFactory.decodeFile(fromFile, options);
			// Null when the source is missing or cannot be decoded as an image.
			if (decodedBitmap == null) {
				return false;
			}
			OutputStream fos = new FileOutputStream(toFile);
			decodedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * A random UUID as 32 hex digits with no dashes.
	 */
	public static String generateUuid(){
		return UUID.randomUUID().toString().replace("-", "");
	}
}
