/*
 * Declares a single callback that receives a WeChat SDK response object.
 */
package com.ixvira.seiya.wechat;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface WechatCallBack {
    public abstract void onResponse(BaseResp resp);
}
