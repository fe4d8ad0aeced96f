/* Stand-in for Hyphenate IM 3.x (com.hyphenate): the members this app calls, chat kept in memory on this device. */
package com.hyphenate;

/**
 * Result of an asynchronous IM call; here it is always answered on the main thread.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
