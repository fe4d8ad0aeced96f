/* Stand-in for NoHttp (com.yolanda.nohttp.rest): the members this app calls, doing the real work. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

/**
 * Plain Response holding what the queue (or a caller) puts in.
 */
public class RestResponse<T> implements Response<T> {

    private final Request<T> mRequest;
    private final boolean mFromCache;
    private final Headers mHeaders;
    private final T mResult;
    private final long mNetworkMillis;
    private final Exception mException;

    public RestResponse(Request<T> request, boolean isFromCache, Headers headers, T result,
                        long networkMillis, Exception exception) {
        this.mRequest = request;
        this.mFromCache = isFromCache;
        this.mHeaders = headers;
        this.mResult = result;
        this.mNetworkMillis = networkMillis;
        this.mException = exception;
    }

    @Override
    public Request<T> request() {
        return mRequest;
    }

    @Override
    public int responseCode() {
        return mHeaders == null ? 0 : mHeaders.getResponseCode();
    }

    @Override
    public boolean isSucceed() {
        return mException == null;
    }

    @Override
    public boolean isFromCache() {
        return mFromCache;
    }

    @Override
    public Headers getHeaders() {
        return mHeaders;
    }

    @Override
    public T get() {
        return mResult;
    }

    @Override
    public Exception getException() {
        return mException;
    }

    @Override
    public Object getTag() {
        return mRequest == null ? null : mRequest.getTag();
    }

    @Override
    public long getNetworkMillis() {
        return mNetworkMillis;
    }

    @Override
    public String toString() {
        return "RestResponse{code=" + responseCode() + ", result=" + mResult + ", exception=" + mException + "}";
    }
}
