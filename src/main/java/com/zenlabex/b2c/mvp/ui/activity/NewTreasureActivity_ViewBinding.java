/*
 * Fills the three bound view fields of NewTreasureActivity by looking each one up by id and
 * checking its type, and clears them again on unbind. The one-argument constructor searches the
 * activity's whole window decor view. unbind may be called only once: the first call drops the
 * target reference, so a second call throws IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class NewTreasureActivity_ViewBinding implements Unbinder {

    private NewTreasureActivity target;

    @UiThread
    public NewTreasureActivity_ViewBinding(NewTreasureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewTreasureActivity_ViewBinding(NewTreasureActivity target, View source) {
        this.target = target;

        // The quoted field name is used only to describe a view that is missing or of the wrong
        // type.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.srl_treasure = Utils.findRequiredViewAsType(source, R.id.srl_treasure, "field 'srl_treasure'", SmartRefreshLayout.class);
        target.rv_treasure = Utils.findRequiredViewAsType(source, R.id.rv_treasure, "field 'rv_treasure'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewTreasureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ll_root = null;
        target.srl_treasure = null;
        target.rv_treasure = null;
    }
}
