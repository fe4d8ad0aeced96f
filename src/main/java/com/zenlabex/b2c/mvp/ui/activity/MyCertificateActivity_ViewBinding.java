/*
 * Binds the certificate screen's swipe-refresh layout and list to its fields from a source view,
 * and nulls both on unbind. Unbind is allowed once per binding.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MyCertificateActivity_ViewBinding implements Unbinder {
  private MyCertificateActivity target;

  public MyCertificateActivity_ViewBinding(MyCertificateActivity target) {
    // The decor view lets both ids be found anywhere in the window content.
    this(target, target.getWindow().getDecorView());
  }

  public MyCertificateActivity_ViewBinding(MyCertificateActivity target, View source) {
    this.target = target;

    target.srl_certificate = Utils.findRequiredViewAsType(source, R.id.srl_certificate, "field 'srl_certificate'", SwipeRefreshLayout.class);
    target.rv_certificate = Utils.findRequiredViewAsType(source, R.id.rv_certificate, "field 'rv_certificate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target is what makes a second unbind throw above.
    this.target = null;

    target.srl_certificate = null;
    target.rv_certificate = null;
  }
}
