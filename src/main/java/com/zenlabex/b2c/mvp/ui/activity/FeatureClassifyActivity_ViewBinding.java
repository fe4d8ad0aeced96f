/*
 * Attaches FeatureClassifyActivity's title and content RecyclerViews from a view tree to its
 * fields and nulls them in unbind. The one-argument constructor searches the window's decor view,
 * and each lookup throws if an id is missing or the view is of another type.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class FeatureClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind so a repeated call throws.
   */
  private FeatureClassifyActivity target;

  @UiThread
  public FeatureClassifyActivity_ViewBinding(FeatureClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureClassifyActivity_ViewBinding(FeatureClassifyActivity target, View source) {
    this.target = target;

    target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_title = null;
    target.rv_content = null;
  }
}
