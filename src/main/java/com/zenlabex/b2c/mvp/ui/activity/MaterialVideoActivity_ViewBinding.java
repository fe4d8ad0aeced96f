/*
 * Looks up each view field of a MaterialVideoActivity by id inside a root view, checking its type,
 * and clears the fields again on unbind.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zenlabex.b2c.R;

public class MaterialVideoActivity_ViewBinding implements Unbinder {
    private MaterialVideoActivity target;

    @UiThread
    public MaterialVideoActivity_ViewBinding(MaterialVideoActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialVideoActivity_ViewBinding(MaterialVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from the layout or the view has another type.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.vps_material = Utils.findRequiredViewAsType(source, R.id.vps_material, "field 'vps_material'", JZVideoPlayerStandard.class);
        target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
        target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialVideoActivity target = this.target;
        // Unbinding works only once; a second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.vps_material = null;
        target.tv_like = null;
        target.tv_download = null;
        target.tv_content = null;
        target.iv_picture = null;
        target.tv_price = null;
    }
}
