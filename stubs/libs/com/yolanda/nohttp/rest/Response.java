/* Stand-in for NoHttp (com.yolanda.nohttp.rest): the members this app calls, doing the real work. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

/**
 * The outcome of a request, handed to OnResponseListener.
 */
public interface Response<T> {

    /**
     * The request this response answers.
     */
    Request<T> request();

    /**
     * HTTP response code, 0 when no response arrived.
     */
    int responseCode();

    boolean isSucceed();

    boolean isFromCache();

    Headers getHeaders();

    /**
     * The parsed result, null on failure.
     */
    T get();

    Exception getException();

    Object getTag();

    long getNetworkMillis();
}
