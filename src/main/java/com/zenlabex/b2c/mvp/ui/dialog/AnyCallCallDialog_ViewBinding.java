/*
 * Wires the iv_offs view of an AnyCallCallDialog from a source view and clears it again; each
 * binding can be unbound only once.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class AnyCallCallDialog_ViewBinding implements Unbinder {
  private AnyCallCallDialog target;

  public AnyCallCallDialog_ViewBinding(AnyCallCallDialog target) {
    // With no explicit source, the dialog window's decor view is searched, so the layout must
    // already be attached for iv_offs to be found.
    this(target, target.getWindow().getDecorView());
  }

  public AnyCallCallDialog_ViewBinding(AnyCallCallDialog target, View source) {
    this.target = target;

    target.iv_offs = Utils.findRequiredViewAsType(source, R.id.iv_offs, "field 'iv_offs'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnyCallCallDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_offs = null;
  }
}
