/* Stand-in for Alivc live recorder (com.alibaba.livecloud.live): the members this app calls, tracking state only. */
package com.alibaba.livecloud.live;

/**
 * Receives recorder errors (never reported here).
 */
public interface OnLiveRecordErrorListener {

    void onError(int errorCode);
}
