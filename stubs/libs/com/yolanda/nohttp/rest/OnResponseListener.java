/* Stand-in for NoHttp (com.yolanda.nohttp.rest): the members this app calls, doing the real work. */
package com.yolanda.nohttp.rest;

/**
 * Callbacks of a queued request, all on the main thread: onStart, then onSucceed or onFailed,
 * then onFinish. "what" is the id given to RequestQueue.add.
 */
public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
