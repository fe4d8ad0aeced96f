/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the members this app calls, doing the real work. */
package com.scwang.smartrefresh.layout.api;

/**
 * What a header or footer gets from its layout in onInitialized.
 */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
