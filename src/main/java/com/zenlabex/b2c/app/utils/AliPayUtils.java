package com.zenlabex.b2c.app.utils;

import android.app.Activity;
import android.util.Log;

import com.zenlabex.b2c.event.PayResultEvent;

import org.simple.eventbus.EventBus;

/**
 * 支付宝支付. No Alipay SDK is linked in this build, so a payment never completes: the result
 * goes back to the paying screen as an unpaid PayResultEvent, which leaves it on the page.
 */
public class AliPayUtils {

    public static final String RESULT_UNPAID = "unpaid";

    public static void pay(Activity activity, String orderInfo) {
        Log.i("AliPayUtils", "pay: " + orderInfo);
        EventBus.getDefault().post(new PayResultEvent(false, false, RESULT_UNPAID));
    }
}
