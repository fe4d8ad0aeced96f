/*
 * Holds one shared NoHttp request queue and a separate lazily created download queue. Callers get
 * the singleton through getRequestInstance and then call addRequest, which sets the HTTPS socket
 * factory and hostname verifier. It then enqueues the request with an HttpResponseListener, which
 * handles the dialog, errors and callbacks. The cancel and stop methods act on that same queue.
 */
package com.zenlabex.b2c.nohttp;

import android.content.Context;

import com.zenlabex.b2c.app.utils.SSLContextUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class CallServer {

    private static CallServer mCallServer;
    private static DownloadQueue mDownloadQueue;

    private RequestQueue mRequestQueue = NoHttp.newRequestQueue();

    /**
     * Because the method is synchronized, concurrent first calls still create only one instance
     * and one request queue.
     */
    public synchronized static CallServer getRequestInstance() {
        if (mCallServer == null)
            mCallServer = new CallServer();
        return mCallServer;
    }

    public synchronized static DownloadQueue getDownloadInstance() {
        if (mDownloadQueue == null)
            mDownloadQueue = NoHttp.newDownloadQueue(2);//2为并发上限
        return mDownloadQueue;
    }

    /**
     * https证书验证
     */
    public void verifyHttps(Request request, boolean ignoredVerification) {
        // The default SSL context's socket factory is applied only when one is available. The
        // hostname verifier is always the platform default.
        SSLContext sslContext = SSLContextUtils.getDefaultSSLContext();
        if (sslContext != null)
            request.setSSLSocketFactory(sslContext.getSocketFactory());
        request.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }


    /**
     * canCancel and showDialog decide whether the listener shows a loading dialog and whether the
     * user can dismiss it.
     */
    public <T> void addRequest(Context context, int what, Request<T> request, HttpListener<T> callBack, boolean canCancel,
                               boolean showDialog, boolean ignoredVerification) {
        //https证书验证
        verifyHttps(request, ignoredVerification);


        // The what value is passed back in every callback, so one HttpListener can tell several
        // requests apart.
        mRequestQueue.add(what, request, new HttpResponseListener<T>(context, request, callBack, canCancel, showDialog));
    }

    public void cancelBySign(Object sign) {
        mRequestQueue.cancelBySign(sign);
    }

    public void cancelAll() {
        mRequestQueue.cancelAll();
    }

    public void stopAll() {
        mRequestQueue.stop();
    }
}
