/*
 * Connects the six view fields of a NewsDynamicActivity to views in its layout, and clears them
 * again. The constructor looks up each view by id and type and writes it into the activity's
 * fields. unbind() nulls those fields. It may be called only once per binding.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class NewsDynamicActivity_ViewBinding implements Unbinder {
  private NewsDynamicActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the activity's whole content
   * hierarchy.
   */
  public NewsDynamicActivity_ViewBinding(NewsDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception if its id is absent under source or the view is not of the
   * requested class, so a layout missing any of these ids cannot be bound.
   */
  public NewsDynamicActivity_ViewBinding(NewsDynamicActivity target, View source) {
    this.target = target;

    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.tv_recruit = Utils.findRequiredViewAsType(source, R.id.tv_recruit, "field 'tv_recruit'", TextView.class);
    target.tv_dynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.srl_news = Utils.findRequiredViewAsType(source, R.id.srl_news, "field 'srl_news'", SwipeRefreshLayout.class);
    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes a second unbind() hit the null check and throw,
    // rather than silently running again.
    NewsDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.tv_recruit = null;
    target.tv_dynamic = null;
    target.tv_message = null;
    target.srl_news = null;
    target.rv_news = null;
  }
}
