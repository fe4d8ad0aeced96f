/*
 * Assigns the activity's five view fields by finding each id in a source view and checking its
 * type, then nulls them in unbind. The one-argument constructor uses the window's decor view as
 * the source, so it has to run after setContentView.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MyQuoteActivity_ViewBinding implements Unbinder {
  private MyQuoteActivity target;

  @UiThread
  public MyQuoteActivity_ViewBinding(MyQuoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuoteActivity_ViewBinding(MyQuoteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type; the quoted field
    // name goes into that error.
    target.tv_process = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tv_process'", TextView.class);
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    target.tv_failure = Utils.findRequiredViewAsType(source, R.id.tv_failure, "field 'tv_failure'", TextView.class);
    target.srl_quote = Utils.findRequiredViewAsType(source, R.id.srl_quote, "field 'srl_quote'", SwipeRefreshLayout.class);
    target.rv_quote = Utils.findRequiredViewAsType(source, R.id.rv_quote, "field 'rv_quote'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tv_process = null;
    target.tv_success = null;
    target.tv_failure = null;
    target.srl_quote = null;
    target.rv_quote = null;
  }
}
