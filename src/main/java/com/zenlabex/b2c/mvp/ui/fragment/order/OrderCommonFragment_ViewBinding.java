/*
 * Links OrderCommonFragment's list, refresh layout and empty-state view to its inflated layout,
 * and routes taps on tv_go_login to onViewClicked. unbind undoes all of this once, including
 * removing the click listener.
 */
package com.zenlabex.b2c.mvp.ui.fragment.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class OrderCommonFragment_ViewBinding implements Unbinder {
    private OrderCommonFragment target;

    /**
     * Keeps the clickable view so unbind can detach its listener.
     */
    private View view2131297856;

    public OrderCommonFragment_ViewBinding(final OrderCommonFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // llEmpty is declared as a plain View, so no type check or cast is needed.
        target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        View view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onViewClicked'");
        view2131297856 = view;
        // The debouncing listener drops repeat taps that come in quick succession, so one burst of
        // taps opens the login page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderCommonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefresh = null;
        target.llEmpty = null;

        // Removing the listener also drops the anonymous listener's reference to the fragment.
        view2131297856.setOnClickListener(null);
        view2131297856 = null;
    }
}
