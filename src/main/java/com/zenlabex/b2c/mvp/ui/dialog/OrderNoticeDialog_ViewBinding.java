/*
 * Looks up the dialog's three views by id, assigns them to its package-visible fields, and clears
 * them again on unbind.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class OrderNoticeDialog_ViewBinding implements Unbinder {
  private OrderNoticeDialog target;

  public OrderNoticeDialog_ViewBinding(OrderNoticeDialog target) {
    // Without an explicit root, the views are searched in the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderNoticeDialog_ViewBinding(OrderNoticeDialog target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.iv_dismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'iv_dismiss'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderNoticeDialog target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_confirm = null;
    target.iv_dismiss = null;
  }
}
