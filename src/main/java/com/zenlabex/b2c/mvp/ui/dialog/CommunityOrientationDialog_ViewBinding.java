/*
 * Binds the two orientation icons, the start button and the close icon of
 * CommunityOrientationDialog from a source view, and nulls all four on unbind. The dialog's
 * initListener and resetOrientation dereference these fields, so they must be bound first.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CommunityOrientationDialog_ViewBinding implements Unbinder {
  private CommunityOrientationDialog target;

  public CommunityOrientationDialog_ViewBinding(CommunityOrientationDialog target) {
    // Without a source view, lookups run against the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityOrientationDialog_ViewBinding(CommunityOrientationDialog target, View source) {
    this.target = target;

    target.iv_vertical = Utils.findRequiredViewAsType(source, R.id.iv_vertical, "field 'iv_vertical'", ImageView.class);
    target.iv_horizontal = Utils.findRequiredViewAsType(source, R.id.iv_horizontal, "field 'iv_horizontal'", ImageView.class);
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", Button.class);
    target.iv_start_close = Utils.findRequiredViewAsType(source, R.id.iv_start_close, "field 'iv_start_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommunityOrientationDialog target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so the binding is
    // unusable afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_vertical = null;
    target.iv_horizontal = null;
    target.btn_start = null;
    target.iv_start_close = null;
  }
}
