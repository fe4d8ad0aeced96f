/*
 * Fills the five view fields of AnyCallDetailActivity by looking up their ids under a root view,
 * which is the window's decor view when none is given. unbind nulls those fields and the stored
 * target.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class AnyCallDetailActivity_ViewBinding implements Unbinder {
  private AnyCallDetailActivity target;

  @UiThread
  public AnyCallDetailActivity_ViewBinding(AnyCallDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnyCallDetailActivity_ViewBinding(AnyCallDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has a different type, so a
    // layout mismatch shows up immediately.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.rv_call = Utils.findRequiredViewAsType(source, R.id.rv_call, "field 'rv_call'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnyCallDetailActivity target = this.target;
    // Clearing target makes unbind usable only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_left = null;
    target.tv_name = null;
    target.tv_text = null;
    target.tv_call = null;
    target.rv_call = null;
  }
}
