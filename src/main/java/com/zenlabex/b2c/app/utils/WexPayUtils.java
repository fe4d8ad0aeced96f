package com.zenlabex.b2c.app.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenlabex.b2c.mvp.model.entity.order.WxPayParams;

/**
 * 微信支付: hands the server's prepay parameters to the WeChat app.
 */
public class WexPayUtils {

    public static void pay(Activity activity, WxPayParams params) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
        // 注册到微信
        msgApi.registerApp(params.getAppid());

        // The sign covers the other fields, so each value is sent as the server returned it.
        PayReq request = new PayReq();
        request.appId = params.getAppid();
        request.partnerId = params.getPartnerid();
        request.prepayId = params.getPrepayid();
        request.packageValue = params.getPackageValue();
        request.nonceStr = params.getNoncestr();
        request.timeStamp = params.getTimestamp();
        request.sign = params.getSign();
        msgApi.sendReq(request);
    }
}
