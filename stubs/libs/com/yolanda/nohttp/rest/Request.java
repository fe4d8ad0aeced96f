/* Stand-in for NoHttp (com.yolanda.nohttp.rest): the members this app calls, doing the real work. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * One HTTP request: url, method, headers, parameters (texts and files) or a body of its own, and
 * how to turn the response body into T. RequestQueue runs it.
 */
public abstract class Request<T> {

    private final String mUrl;
    private final RequestMethod mMethod;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final Map<String, List<Object>> mParams = new LinkedHashMap<>();
    private int mConnectTimeout = 10 * 1000;
    private int mReadTimeout = 10 * 1000;
    private String mContentType;
    private boolean mMultipartFormEnable;
    private InputStream mDefineBody;
    private String mDefineBodyType;
    private SSLSocketFactory mSSLSocketFactory;
    private HostnameVerifier mHostnameVerifier;
    private Object mTag;
    private Object mCancelSign;
    private volatile boolean mCanceled;

    public Request(String url, RequestMethod requestMethod) {
        this.mUrl = url;
        this.mMethod = requestMethod;
    }

    /**
     * Parses the raw response body; a Throwable thrown here makes the request fail with ParseError.
     */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Throwable;

    public String url() {
        return mUrl;
    }

    public RequestMethod getRequestMethod() {
        return mMethod;
    }

    // ------------------------------ parameters ------------------------------

    /**
     * Adds a value under the key; a key may hold several values.
     */
    public void add(String key, String value) {
        addValue(key, value);
    }

    public void add(String key, int value) {
        addValue(key, Integer.toString(value));
    }

    public void add(String key, long value) {
        addValue(key, Long.toString(value));
    }

    public void add(String key, double value) {
        addValue(key, Double.toString(value));
    }

    public void add(String key, boolean value) {
        addValue(key, Boolean.toString(value));
    }

    /**
     * Adds a file; the body becomes multipart/form-data.
     */
    public void add(String key, FileBinary binary) {
        addValue(key, binary);
    }

    /**
     * Replaces every value under the key.
     */
    public void set(String key, String value) {
        mParams.remove(key);
        addValue(key, value);
    }

    private void addValue(String key, Object value) {
        List<Object> values = mParams.get(key);
        if (values == null) {
            values = new ArrayList<>();
            mParams.put(key, values);
        }
        values.add(value == null ? "" : value);
    }

    public Map<String, List<Object>> getParamKeyValues() {
        return mParams;
    }

    // ------------------------------ connection ------------------------------

    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setConnectTimeout(int millis) {
        this.mConnectTimeout = millis;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public void setReadTimeout(int millis) {
        this.mReadTimeout = millis;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    /**
     * Content type of a form body; a body of its own carries its own type.
     */
    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setMultipartFormEnable(boolean enable) {
        this.mMultipartFormEnable = enable;
    }

    /**
     * Multipart when asked for, or when a file was added.
     */
    public boolean isMultipartFormEnable() {
        if (mMultipartFormEnable)
            return true;
        for (List<Object> values : mParams.values()) {
            for (Object value : values) {
                if (value instanceof FileBinary)
                    return true;
            }
        }
        return false;
    }

    public void setDefineRequestBody(String body, String contentType) {
        setDefineRequestBody(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)),
                contentType + "; charset=utf-8");
    }

    public void setDefineRequestBody(InputStream body, String contentType) {
        this.mDefineBody = body;
        this.mDefineBodyType = contentType;
    }

    public void setDefineRequestBodyForJson(String json) {
        setDefineRequestBody(json, "application/json");
    }

    public InputStream getDefineRequestBody() {
        return mDefineBody;
    }

    public String getDefineRequestBodyType() {
        return mDefineBodyType;
    }

    public void setSSLSocketFactory(SSLSocketFactory socketFactory) {
        this.mSSLSocketFactory = socketFactory;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return mSSLSocketFactory;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.mHostnameVerifier = hostnameVerifier;
    }

    public HostnameVerifier getHostnameVerifier() {
        return mHostnameVerifier;
    }

    // ------------------------------ tag and cancel ------------------------------

    /**
     * Carried back by Response.getTag().
     */
    public void setTag(Object tag) {
        this.mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public void setCancelSign(Object sign) {
        this.mCancelSign = sign;
    }

    /**
     * Cancels this request if it was marked with the given sign.
     */
    public void cancelBySign(Object sign) {
        if (mCancelSign == sign)
            cancel();
    }

    /**
     * A canceled request is not run, or if already running, its result is not delivered.
     */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }
}
