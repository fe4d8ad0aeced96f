/*
 * Fills in and clears the iv_wait image of a CommonWaitDialog; the lookup throws when the layout
 * has no such view.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CommonWaitDialog_ViewBinding implements Unbinder {
  private CommonWaitDialog target;

  public CommonWaitDialog_ViewBinding(CommonWaitDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonWaitDialog_ViewBinding(CommonWaitDialog target, View source) {
    this.target = target;

    target.iv_wait = Utils.findRequiredViewAsType(source, R.id.iv_wait, "field 'iv_wait'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonWaitDialog target = this.target;
    // Unbind is one-shot: the first call nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_wait = null;
  }
}
