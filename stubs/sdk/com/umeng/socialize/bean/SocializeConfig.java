// Stand-in for the UMeng social SDK's SocializeConfig: the SSO handlers by request code.
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private static final SocializeConfig config = new SocializeConfig();
    private final SparseArray<UMSsoHandler> handlers = new SparseArray<UMSsoHandler>();

    public static SocializeConfig getSocializeConfig() {
        return config;
    }

    /**
     * Does nothing here; UMeng's closeToast turns off the SDK's toasts.
     */
    public void closeToast() {
    }

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }
}
