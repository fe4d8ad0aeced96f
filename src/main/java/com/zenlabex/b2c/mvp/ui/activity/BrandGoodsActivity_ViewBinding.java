/*
 * Binds the seventeen view fields of BrandGoodsActivity by id and clears them again. The
 * one-argument constructor uses the activity's window decor view as the root and passes it to the
 * two-argument one, which looks up each id under that root with Utils.findRequiredViewAsType and
 * assigns the result to the matching field. ButterKnife.bind(this) in the activity creates this
 * class through the one-argument constructor. unbind sets every field back to null and may run
 * only once.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class BrandGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private BrandGoodsActivity target;

    @UiThread
    public BrandGoodsActivity_ViewBinding(BrandGoodsActivity target) {
        // The decor view is the top of the window's view tree, so every view in the activity's
        // layout can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandGoodsActivity_ViewBinding(BrandGoodsActivity target, View source) {
        this.target = target;

        // The quoted field name is the text used to name the field if its view cannot be found or
        // has the wrong type.
        target.abl_title = Utils.findRequiredViewAsType(source, R.id.abl_title, "field 'abl_title'", AppBarLayout.class);
        target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
        target.rl_avatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rl_avatar'", RelativeLayout.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", Toolbar.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.srl_brand = Utils.findRequiredViewAsType(source, R.id.srl_brand, "field 'srl_brand'", SwipeRefreshLayout.class);
        target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.rl_network = Utils.findRequiredViewAsType(source, R.id.rl_network, "field 'rl_network'", RelativeLayout.class);
        target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    }

    @Override
    public void unbind() {
        BrandGoodsActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;

        target.abl_title = null;
        target.iv_picture = null;
        target.rl_avatar = null;
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_type = null;
        target.tv_description = null;
        target.tb_title = null;
        target.iv_back = null;
        target.tv_title = null;
        target.tv_all = null;
        target.tv_price = null;
        target.srl_brand = null;
        target.rv_brand = null;
        target.rl_empty = null;
        target.rl_network = null;
        target.tv_refresh = null;
    }
}
