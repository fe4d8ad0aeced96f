/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the members this app calls, doing the real work. */
package com.scwang.smartrefresh.layout.constant;

/**
 * States of a SmartRefreshLayout, reported to headers and footers.
 */
public enum RefreshState {
    None,
    PullDownToRefresh, PullUpToLoad,
    PullDownCanceled, PullUpCanceled,
    ReleaseToRefresh, ReleaseToLoad,
    RefreshReleased, LoadReleased,
    Refreshing, Loading,
    RefreshFinish, LoadFinish
}
