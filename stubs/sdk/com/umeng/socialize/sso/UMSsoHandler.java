// Stand-in for the UMeng social SDK's UMSsoHandler: a platform's sign-in handler; the platform's client counts as installed.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
    public abstract int getRequestCode();

    public boolean isClientInstalled() {
        return true;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }
}
