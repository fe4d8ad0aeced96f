/*
 * Sets and clears the four label fields of the insurance dialog by id; ButterKnife.bind(target,
 * view) uses it during creation. Each lookup is required, so a missing id or a non-TextView view
 * makes binding throw.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class OrderInsureDialog_ViewBinding implements Unbinder {
  private OrderInsureDialog target;

  @UiThread
  public OrderInsureDialog_ViewBinding(OrderInsureDialog target) {
    // Without a source view it searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInsureDialog_ViewBinding(OrderInsureDialog target, View source) {
    this.target = target;

    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_insure = Utils.findRequiredViewAsType(source, R.id.tv_insure, "field 'tv_insure'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInsureDialog target = this.target;
    // Unbind works once: it drops the target and nulls each label field, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_agree = null;
    target.tv_insure = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
  }
}
