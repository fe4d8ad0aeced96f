/* Stand-in for Alivc live recorder (com.alibaba.livecloud.live): the members this app calls, tracking state only. */
package com.alibaba.livecloud.live;

/**
 * Receives network states of a recording (never reported here).
 */
public interface OnNetworkStatusListener {

    void onNetworkBusy();

    void onNetworkFree();

    void onConnectionStatusChange(int status);

    boolean onNetworkReconnectFailed();
}
