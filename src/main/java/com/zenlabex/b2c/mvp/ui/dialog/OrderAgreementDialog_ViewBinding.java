/*
 * Sets and clears the view fields of the agreement dialog by id; ButterKnife.bind(target, view)
 * uses it when the dialog is created. Each lookup is required, so a layout that lacks one of the
 * ids, or holds it under another view type, makes binding throw.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class OrderAgreementDialog_ViewBinding implements Unbinder {
  private OrderAgreementDialog target;

  @UiThread
  public OrderAgreementDialog_ViewBinding(OrderAgreementDialog target) {
    // Without a source view it searches the dialog window's decor view, which holds these ids only
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAgreementDialog_ViewBinding(OrderAgreementDialog target, View source) {
    this.target = target;

    target.wv_agree = Utils.findRequiredViewAsType(source, R.id.wv_agree, "field 'wv_agree'", WebView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll_agree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAgreementDialog target = this.target;
    // A second unbind throws. After the first one the target is dropped and every bound field is
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_agree = null;
    target.iv_close = null;
    target.ll_agree = null;
    target.tv_time = null;
  }
}
