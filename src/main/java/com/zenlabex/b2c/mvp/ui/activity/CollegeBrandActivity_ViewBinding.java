/*
 * Fills the activity's refresh-layout and grid fields with views found by id under a given root,
 * which defaults to the window's decor view. unbind clears both fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class CollegeBrandActivity_ViewBinding implements Unbinder {
  private CollegeBrandActivity target;

  @UiThread
  public CollegeBrandActivity_ViewBinding(CollegeBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeBrandActivity_ViewBinding(CollegeBrandActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.sr_brand = Utils.findRequiredViewAsType(source, R.id.sr_brand, "field 'sr_brand'", SmartRefreshLayout.class);
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sr_brand = null;
    target.rv_brand = null;
  }
}
