/*
 * Contract for callers: onSucceed receives the parsed body as data.
 */
package com.zenlabex.b2c.nohttp;

import com.yolanda.nohttp.rest.Response;

public interface HttpListener<T> {

    void onSucceed(int what, Response<T> response,T data);

    void onFailed(int what, Response<T> response);
}
