/*
 * Binds and clears the three views of CollectGoodsFragment: the constructor looks up each id in
 * the inflated root and casts it, and unbind sets the fields to null again.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CollectGoodsFragment_ViewBinding implements Unbinder {
    private CollectGoodsFragment target;

    @UiThread
    public CollectGoodsFragment_ViewBinding(CollectGoodsFragment target, View source) {
        this.target = target;
        // The lookup fails when the id is missing from source or the view has another type, and
        // the quoted text names the field in that error.
        target.srl_collect_goods = Utils.findRequiredViewAsType(source, R.id.srl_collect_goods, "field 'srl_collect_goods'", SwipeRefreshLayout.class);
        target.rv_collect_goods = Utils.findRequiredViewAsType(source, R.id.rv_collect_goods, "field 'rv_collect_goods'", RecyclerView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CollectGoodsFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped before its fields, so this binding no longer refers to
        // it.
        this.target = null;
        target.srl_collect_goods = null;
        target.rv_collect_goods = null;
        target.rl_empty = null;
    }
}
