/*
 * Connects CommunityFragment's nine view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each id in source and requires it to exist with the stated type;
 * unbind nulls every field and may run only once.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.viewpagerindicator.TabPageIndicator;

public class CommunityFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private CommunityFragment target;

    public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the id is missing or the view has
        // another type.
        target.indicator_classify = Utils.findRequiredViewAsType(source, R.id.indicator_classify, "field 'indicator_classify'", TabPageIndicator.class);
        target.iv_unfold = Utils.findRequiredViewAsType(source, R.id.iv_unfold, "field 'iv_unfold'", ImageView.class);
        target.vp_classify = Utils.findRequiredViewAsType(source, R.id.vp_classify, "field 'vp_classify'", ViewPager.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_btn_search = Utils.findRequiredViewAsType(source, R.id.tv_btn_search, "field 'tv_btn_search'", TextView.class);
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", ImageView.class);
        target.rl_network = Utils.findRequiredViewAsType(source, R.id.rl_network, "field 'rl_network'", RelativeLayout.class);
        target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    }

    @Override
    public void unbind() {
        CommunityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeat call throws instead of nulling them
        // again.
        this.target = null;

        target.indicator_classify = null;
        target.iv_unfold = null;
        target.vp_classify = null;
        target.et_search = null;
        target.tv_btn_search = null;
        target.btn_back = null;
        target.btn_search = null;
        target.rl_network = null;
        target.tv_refresh = null;
    }
}
