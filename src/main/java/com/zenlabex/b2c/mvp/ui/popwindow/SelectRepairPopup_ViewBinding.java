/*
 * Sets SelectRepairPopup's title and list fields to views looked up by id, and unbind sets them
 * back to null.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class SelectRepairPopup_ViewBinding implements Unbinder {
  private SelectRepairPopup target;

  @UiThread
  public SelectRepairPopup_ViewBinding(SelectRepairPopup target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_reason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rv_reason'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRepairPopup target = this.target;
    // A second unbind throws; target is cleared first, so the release happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_reason = null;
  }
}
