/*
 * Attaches DepositStatusActivity's picture view and three text views from a view tree to its
 * fields, and detaches them again in unbind. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches any given root.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class DepositStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, so a second unbind call throws
   * instead of clearing the fields twice.
   */
  private DepositStatusActivity target;

  @UiThread
  public DepositStatusActivity_ViewBinding(DepositStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositStatusActivity_ViewBinding(DepositStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class; the quoted string names the field in that error.
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tv_body = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tv_body'", TextView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_picture = null;
    target.tv_head = null;
    target.tv_body = null;
    target.tv_action = null;
  }
}
