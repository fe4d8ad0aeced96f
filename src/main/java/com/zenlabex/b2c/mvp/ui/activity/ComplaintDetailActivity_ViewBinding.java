/*
 * ButterKnife binding for ComplaintDetailActivity. It finds the WebView with id wv_detail in the
 * given view tree and stores it in the activity's field. unbind nulls that field and drops the
 * activity reference.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ComplaintDetailActivity_ViewBinding implements Unbinder {
  private ComplaintDetailActivity target;

  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target) {
    // When no root is given, the window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target, View source) {
    this.target = target;

    target.wv_detail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wv_detail'", WebView.class);
  }

  @Override
  public void unbind() {
    ComplaintDetailActivity target = this.target;
    // A second unbind call throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_detail = null;
  }
}
