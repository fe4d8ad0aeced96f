/*
 * Finds the recycler view, back button and title view by id under a root view and stores them in
 * the activity's fields. A missing view or one of the wrong type makes the lookup fail. unbind
 * nulls those fields again and can run only once.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MyCreditActivity_ViewBinding implements Unbinder {
  private MyCreditActivity target;

  @UiThread
  public MyCreditActivity_ViewBinding(MyCreditActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreditActivity_ViewBinding(MyCreditActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreditActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // here and does not clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnBack = null;
    target.tvTitle = null;
  }
}
