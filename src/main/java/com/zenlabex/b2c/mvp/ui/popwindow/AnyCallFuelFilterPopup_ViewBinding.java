/*
 * Wires the popup's RecyclerView into AnyCallFuelFilterPopup by looking it up by id in the
 * inflated view. unbind clears the field and can run only once.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class AnyCallFuelFilterPopup_ViewBinding implements Unbinder {
    private AnyCallFuelFilterPopup target;

    public AnyCallFuelFilterPopup_ViewBinding(AnyCallFuelFilterPopup target, View source) {
        this.target = target;

        // Fails at construction if the layout has no rv_filter view or it is not a RecyclerView.
        target.rv_filter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rv_filter'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AnyCallFuelFilterPopup target = this.target;
        // A second unbind call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_filter = null;
    }
}
