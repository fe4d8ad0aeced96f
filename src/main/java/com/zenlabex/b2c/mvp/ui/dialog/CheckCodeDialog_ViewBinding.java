/*
 * Looks up the iv_close image of a CheckCodeDialog from a source view, throwing if the layout
 * lacks it, and clears that field on unbind.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CheckCodeDialog_ViewBinding implements Unbinder {
  private CheckCodeDialog target;

  public CheckCodeDialog_ViewBinding(CheckCodeDialog target) {
    // Without a source, the decor view of the dialog's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CheckCodeDialog_ViewBinding(CheckCodeDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes unbind one-shot; a repeat call throws.
    this.target = null;

    target.iv_close = null;
  }
}
