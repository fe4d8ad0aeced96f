/*
 * Connects AnyCallPaysActivity to its layout: construction finds the view with id wv_pays under
 * the given root and stores it as a WebView in the activity's wv_pays field, and unbind clears
 * that field again.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

/**
 * AnyCallPaysActivity_ViewBinding
 */
public class AnyCallPaysActivity_ViewBinding implements Unbinder {

    private AnyCallPaysActivity target;

    public AnyCallPaysActivity_ViewBinding(AnyCallPaysActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AnyCallPaysActivity_ViewBinding(AnyCallPaysActivity target, View source) {
        this.target = target;

        target.wv_pays = Utils.findRequiredViewAsType(source, R.id.wv_pays,
                "field 'wv_pays'", WebView.class);
    }

    @Override
    public void unbind() {
        AnyCallPaysActivity target = this.target;
        // A second unbind throws, because the first one has already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wv_pays = null;
    }
}
