/*
 * Sets SelectAddressPopup's four bound fields to views looked up by id in a source view, and
 * unbind sets them back to null.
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

public class SelectAddressPopup_ViewBinding implements Unbinder {
  private SelectAddressPopup target;

  @UiThread
  public SelectAddressPopup_ViewBinding(SelectAddressPopup target, View source) {
    this.target = target;

    // Throws if no view has the id or the view is of another type; the text names the field in
    // that error.
    target.tv_prov = Utils.findRequiredViewAsType(source, R.id.tv_prov, "field 'tv_prov'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressPopup target = this.target;
    // Fails on a second call, and target is cleared before the fields so the bindings are released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_prov = null;
    target.tv_city = null;
    target.tv_area = null;
    target.rv_address = null;
  }
}
