/*
 * Binds and clears the five views of CommunityClassifyFragment. The constructor finds each
 * required id in the inflated root and casts it to the field's type. unbind drops the fragment and
 * sets those fields to null.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CommunityClassifyFragment_ViewBinding implements Unbinder {
    private CommunityClassifyFragment target;

    @UiThread
    public CommunityClassifyFragment_ViewBinding(CommunityClassifyFragment target, View source) {
        this.target = target;
        // Each lookup fails when the id is missing from source or the view has another type, and
        // the quoted text names the field in that error.
        target.srl_community_classify = Utils.findRequiredViewAsType(source, R.id.srl_community_classify, "field 'srl_community_classify'", SwipeRefreshLayout.class);
        target.rv_community_classify = Utils.findRequiredViewAsType(source, R.id.rv_community_classify, "field 'rv_community_classify'", RecyclerView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.rl_network = Utils.findRequiredViewAsType(source, R.id.rl_network, "field 'rl_network'", RelativeLayout.class);
        target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommunityClassifyFragment target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is cleared before the views, so this binding no longer refers to
        // the fragment.
        this.target = null;
        target.srl_community_classify = null;
        target.rv_community_classify = null;
        target.rl_empty = null;
        target.rl_network = null;
        target.tv_refresh = null;
    }
}
