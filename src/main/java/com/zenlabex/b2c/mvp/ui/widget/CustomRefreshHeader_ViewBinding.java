/*
 * Assigns and clears CustomRefreshHeader's iv_refresh and tv_refresh. The header is both target
 * and search root. Each lookup throws if its id is missing or has the wrong type, so
 * item_refresh_header must hold both views.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CustomRefreshHeader_ViewBinding implements Unbinder {
  private CustomRefreshHeader target;

  public CustomRefreshHeader_ViewBinding(CustomRefreshHeader target) {
    this(target, target);
  }

  public CustomRefreshHeader_ViewBinding(CustomRefreshHeader target, View source) {
    this.target = target;

    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomRefreshHeader target = this.target;
    // unbind works once; a second call throws because target is already null, and both fields are
    // set back to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_refresh = null;
    target.tv_refresh = null;
  }
}
