/*
 * Binds the seven views of OrderCollegeActivity's layout to its fields, and later releases them. A
 * constructor looks up each id under a root view and assigns the result to the matching field.
 * unbind() clears the stored target and sets each of those fields back to null. Binding needs the
 * activity's content view to be set already, and unbind() may run only once per binding.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class OrderCollegeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(). A null value afterwards marks the binding as
   * cleared.
   */
  private OrderCollegeActivity target;

  @UiThread
  public OrderCollegeActivity_ViewBinding(OrderCollegeActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCollegeActivity_ViewBinding(OrderCollegeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class. The layout and the field types must therefore agree.
    target.tv_paper = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'tv_paper'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.sr_order = Utils.findRequiredViewAsType(source, R.id.sr_order, "field 'sr_order'", SmartRefreshLayout.class);
    target.rv_paper = Utils.findRequiredViewAsType(source, R.id.rv_paper, "field 'rv_paper'", RecyclerView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCollegeActivity target = this.target;
    // The target is read and nulled first, so a second unbind() throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_paper = null;
    target.tv_video = null;
    target.tv_class = null;
    target.sr_order = null;
    target.rv_paper = null;
    target.rv_video = null;
    target.rv_class = null;
  }
}
