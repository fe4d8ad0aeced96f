/*
 * Fills the popup's four view fields from views found by id in a given root view, and clears them
 * again on unbind.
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

public class ComplaintTypePopup_ViewBinding implements Unbinder {
  private ComplaintTypePopup target;

  @UiThread
  public ComplaintTypePopup_ViewBinding(ComplaintTypePopup target, View source) {
    this.target = target;

    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.rv_first = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rv_first'", RecyclerView.class);
    target.rv_second = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'rv_second'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintTypePopup target = this.target;
    // The target is set to null before the fields are cleared, so any second call to unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_first = null;
    target.tv_second = null;
    target.rv_first = null;
    target.rv_second = null;
  }
}
