// Stand-in for the UMeng social SDK's UMImage: a share picture by URL or resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public String url;
    public int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
