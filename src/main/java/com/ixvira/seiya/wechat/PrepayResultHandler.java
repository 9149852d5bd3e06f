/*
 * Turns the unified order reply into a WeChat Pay request. The XML reply is read into a map. If it
 * has no prepay_id, a toast shows the error description. Otherwise a PayReq is filled from the
 * reply, the app id and the timestamp saved when payment began. It is signed with Md5Utils over
 * its fields plus the partner key, then sent through the shared API object.
 */
package com.ixvira.seiya.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.Md5Utils;
import com.ixvira.seiya.util.ToastUtils;
import com.ixvira.seiya.util.XmlUtils;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PrepayResultHandler extends BaseResponseListener {
    final PrepayCallback prepayCallback;
    final String partnerKey;
    
    PrepayResultHandler(PrepayCallback prepayCallback, Context ctx, String partnerKey){
        super(ctx);
        this.prepayCallback = prepayCallback;
        this.partnerKey = partnerKey;
    }
    
    @Override
    public void onResponse(String response) {
        Map<String, String> xml = XmlUtils.toMap(response);
        // A null map and a missing or empty prepay_id both count as failure. The ternary avoids
        // reading err_code_des from a null map, so the toast then ends with an empty string.
        if (xml == null || TextUtils.isEmpty(xml.get("prepay_id"))) {
            ToastUtils.showShort(prepayCallback.activity, "调起支付错误：" + (xml != null ? xml.get("err_code_des") : ""));
        } else {
            PayReq req = new PayReq();
            req.appId = WxPayHelper.appId;
            req.prepayId = xml.get("prepay_id");
            req.partnerId = xml.get("mch_id");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = xml.get("nonce_str");
            req.timeStamp = String.valueOf(prepayCallback.timestamp);

            // Only these pairs, with the partner key added under the name key, go to
            // Md5Utils.signParams to make req.sign. Renaming, dropping or reordering an entry
            // changes what is digested.
            final List<NameValuePair> signParams = new LinkedList<NameValuePair>();
            signParams.add(new BasicNameValuePair("appid", req.appId));
            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
            signParams.add(new BasicNameValuePair("package", req.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
            signParams.add(new BasicNameValuePair("key", partnerKey));
            req.sign = Md5Utils.signParams(signParams);
            WxPayHelper.getApi(prepayCallback.activity).sendReq(req);
        }
    }
}
