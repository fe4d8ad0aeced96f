/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.http;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that hands each request and response to the GlobeHttpHandler.
 */
@Singleton
public class RequestIntercept implements Interceptor {
    private GlobeHttpHandler mHandler;

    @Inject
    public RequestIntercept(GlobeHttpHandler handler) {
        this.mHandler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null)
            request = mHandler.onHttpRequestBefore(chain, request);
        Response response = chain.proceed(request);
        if (mHandler != null)
            response = mHandler.onHttpResultResponse(chain, response);
        return response;
    }
}
