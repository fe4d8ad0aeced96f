/*
 * Assigns DepositActionActivity's four TextView fields by looking up their ids under a root view,
 * and clears them on unbind. findRequiredViewAsType throws if an id is missing or has the wrong
 * type, so binding fails at once rather than leaving a null field.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class DepositActionActivity_ViewBinding implements Unbinder {
  private DepositActionActivity target;

  public DepositActionActivity_ViewBinding(DepositActionActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DepositActionActivity_ViewBinding(DepositActionActivity target, View source) {
    this.target = target;

    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositActionActivity target = this.target;
    // target is cleared below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hint = null;
    target.tv_price = null;
    target.tv_action = null;
    target.tv_question = null;
  }
}
