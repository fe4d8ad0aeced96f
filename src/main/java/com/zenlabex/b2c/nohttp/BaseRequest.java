/*
 * Builds NoHttp requests whose response text fastjson converts into the class passed to the
 * constructor. The two constructors send to different base URLs with different header sets. The
 * setters forward body settings to RestRequest, and setPageIndex adds a shared paging parameter.
 */
package com.zenlabex.b2c.nohttp;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.AppUtils;
import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.RestRequest;
import com.yolanda.nohttp.rest.StringRequest;

import java.io.InputStream;

/**
 * 基础请求
 */
public class BaseRequest<T> extends RestRequest<T> {

    /**
     * 转换类
     */
    private Class<T> clazz;

    public BaseRequest(String url, RequestMethod requestMethod, Class<T> clazz) {
        // The url argument is a relative path, which is added to the fixed service base.
        super("https://interface.example/tos-server/" + url, requestMethod);
        this.clazz = clazz;

        this.setConnectTimeout(60 * 1000);
        this.setReadTimeout(60 * 1000);
        this.addHeader("client", "Android");
        this.addHeader("system", Build.VERSION.RELEASE);
        this.addHeader("appName","lanmaofuwu");
        // Together with client, system and appName, the version header tells the server which app
        // build and OS release sent the request.
        String appVersion= AppUtils.getAppVersionName(WEApplication.getContext());
        this.addHeader("versionName",appVersion);

        // The token is read once, when the request is built. A request created before login keeps
        // the fallback Constants.BASE_TOKEN, even if it is sent later.
        if (TosUserInfo.getInstance().isLogin()) {
            this.addHeader("token", TosUserInfo.getInstance().getToken());
        } else {
            this.addHeader("token", Constants.BASE_TOKEN);
        }

        Log.i("Logger", "BaseRequest.url: https://interface.example/tos-server/" + url);
    }
    /**
     * Used for the other gateway. It sends only the device token header with a form-urlencoded
     * content type, and none of the client, version or user token headers.
     */
    public BaseRequest(String url, RequestMethod requestMethod, Class<T> clazz,String deviceToken) {
        super("http://voip-gateway.example:2018/voip/" + url, requestMethod);
        this.clazz = clazz;

        this.setConnectTimeout(60 * 1000);
        this.setReadTimeout(60 * 1000);

        this.addHeader("SDB-Authorization", deviceToken);
        this.setContentType("application/x-www-form-urlencoded");
        Log.i("Logger", "AnyCallRequest.url: http://voip-gateway.example:2018/voip/" + url);
    }

    @Override
    public T parseResponse(Headers responseHeaders, byte[] rawBody) throws Throwable {
        // Decodes the body using the charset from the response headers, then maps the text onto
        // clazz with fastjson.
        String result = StringRequest.parseResponseString(responseHeaders, rawBody);
        T t = JSON.parseObject(result, clazz);
        return t;
    }

    // ------------------------------
    // 请求体设置方法
    // ------------------------------

    public void setRequestBodyForJson(Object bodyObject) {
        // Serializes the object with fastjson's default settings and sends the result as a JSON
        // body.
        String json=JSON.toJSONString(bodyObject);
        this.setDefineRequestBodyForJson(json);
    }

    public void setRequestBodyForMultipartForm() {
        // Switches the body to multipart form, so that added parameters are sent as form parts.
        this.setMultipartFormEnable(true);
    }

    public void setRequestBodyForString(String text, String textType) {
        this.setDefineRequestBody(text, textType);
    }

    public void setRequestBodyForInputStream(InputStream stream, String streamType) {
        this.setDefineRequestBody(stream, streamType);
    }

    // ------------------------------
    // 统一增加的属性方法
    // ------------------------------

    public void setPageIndex(int pageNum) {
        // Adds pageIndex as an ordinary request parameter, alongside any others already added.
        this.add("pageIndex", pageNum);
    }
}
