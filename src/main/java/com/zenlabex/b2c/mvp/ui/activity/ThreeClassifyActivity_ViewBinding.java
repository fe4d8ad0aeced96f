/*
 * Binds ThreeClassifyActivity's two RecyclerView fields when ButterKnife.bind runs and nulls them
 * on unbind. The one-argument form searches the window's decor view, so setContentView must come
 * first, and a second unbind throws.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ThreeClassifyActivity_ViewBinding implements Unbinder {
  private ThreeClassifyActivity target;

  public ThreeClassifyActivity_ViewBinding(ThreeClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreeClassifyActivity_ViewBinding(ThreeClassifyActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is absent or the view is not a
    // RecyclerView.
    target.rv_one = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rv_one'", RecyclerView.class);
    target.rv_two = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'rv_two'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThreeClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_one = null;
    target.rv_two = null;
  }
}
