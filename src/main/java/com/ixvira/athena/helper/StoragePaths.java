/*
 * Constant folder paths under the external storage root, computed once; only tempDir ends in a
 * slash.
 */
package com.ixvira.athena.helper;

import android.os.Environment;

public interface StoragePaths {

    String rootDir = Environment.getExternalStorageDirectory() + "/StarPalace";
    String tempDir = rootDir + "/temp/";
    String imageDir = rootDir + "/image";
    String audioDir = rootDir + "/audio";
}
