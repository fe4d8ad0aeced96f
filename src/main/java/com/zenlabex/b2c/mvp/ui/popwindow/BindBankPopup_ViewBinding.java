/*
 * Assigns BindBankPopup's RecyclerView and TextView from the inflated view by id. unbind nulls
 * both fields and can run only once.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class BindBankPopup_ViewBinding implements Unbinder {
    private BindBankPopup target;

    public BindBankPopup_ViewBinding(BindBankPopup target, View source) {
        this.target = target;

        // Each lookup fails right away if the id is missing or the view has another type.
        target.rv_bank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rv_bank'", RecyclerView.class);
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    }

    @Override
    public void unbind() {
        BindBankPopup target = this.target;
        // Guards against a second unbind, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_bank = null;
        target.tv_bank = null;
    }
}
