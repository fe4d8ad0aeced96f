/*
 * Looks up the ViewPager and four tab TextViews of AnyCallActivity by id, assigns them to its
 * fields, and clears those fields again on unbind.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.NoScrollViewPager;

public class AnyCallActivity_ViewBinding implements Unbinder {
  private AnyCallActivity target;

  @UiThread
  public AnyCallActivity_ViewBinding(AnyCallActivity target) {
    // With no view given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnyCallActivity_ViewBinding(AnyCallActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so vp_call must be
    // a NoScrollViewPager in the layout.
    target.vp_call = Utils.findRequiredViewAsType(source, R.id.vp_call, "field 'vp_call'", NoScrollViewPager.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_book = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tv_book'", TextView.class);
    target.tv_logs = Utils.findRequiredViewAsType(source, R.id.tv_logs, "field 'tv_logs'", TextView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
  }

  @Override
  public void unbind() {
    AnyCallActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this object's hold on the views once the screen is done with them.
    target.vp_call = null;
    target.tv_call = null;
    target.tv_book = null;
    target.tv_logs = null;
    target.tv_cash = null;
  }
}
