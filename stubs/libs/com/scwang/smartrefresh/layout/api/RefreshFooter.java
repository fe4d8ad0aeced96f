/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the members this app calls, doing the real work. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /**
     * Returns whether the footer shows the no-more-data state.
     */
    boolean setNoMoreData(boolean noMoreData);
}
