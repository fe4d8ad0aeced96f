/*
 * Binds the popup's four TextView fields to views in the inflated layout by id, and clears them
 * again on unbind. A lookup that finds no view of the right type throws, so the layout must
 * contain all four ids.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class UploadSceneDelayPopupWindow_ViewBinding implements Unbinder {
    private UploadSceneDelayPopupWindow target;

    public UploadSceneDelayPopupWindow_ViewBinding(UploadSceneDelayPopupWindow target, View source) {
        this.target = target;

        target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
        target.tv_traffic = Utils.findRequiredViewAsType(source, R.id.tv_traffic, "field 'tv_traffic'", TextView.class);
        target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one set target to null.
        UploadSceneDelayPopupWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_change = null;
        target.tv_traffic = null;
        target.tv_other = null;
        target.tv_save = null;
    }
}
