/*
 * Storage paths and string constants, fixed once when the interface is loaded.
 */
package com.ixvira.athena.utils;

import android.os.Environment;

public interface BaseConstant {
    /**
     * Built from the external storage root plus "/StarPalace". APP_TEMP ends in a slash, so a name
     * appends directly (APP_TEMP + "x" + FILEEND); APP_IMAGE does not, so callers add their own
     * separator.
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory() + "/StarPalace";
    public static final String APP_TEMP = APP_DIR + "/temp/";
    public static final String APP_IMAGE = APP_DIR + "/image";
    public static final String FILEEND = ".amr";

    public static final String IS_APP_RUNNING = "athena running";
    public static final String KEY_ACTIVITY_LOG_CACHE = "key_refer_event_id";
    public static final String REP_REPEAT = "repeat";
    public static final String REP_NEXT = "next";
    public static final String REP_DONE = "done";
    public static final String KEY_JOBDATA = "job_data";
    public static final String PUSH_PARAMS = "push_params";
}
