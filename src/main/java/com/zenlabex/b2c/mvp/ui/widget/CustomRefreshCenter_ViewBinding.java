/*
 * Assigns and clears CustomRefreshCenter's iv_refresh. The one-argument constructor searches the
 * dialog window's decor view. The two-argument one, which ButterKnife.bind(this, view) uses,
 * searches the given view and throws if the id is missing.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CustomRefreshCenter_ViewBinding implements Unbinder {
  private CustomRefreshCenter target;

  public CustomRefreshCenter_ViewBinding(CustomRefreshCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomRefreshCenter_ViewBinding(CustomRefreshCenter target, View source) {
    this.target = target;

    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomRefreshCenter target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_refresh = null;
  }
}
