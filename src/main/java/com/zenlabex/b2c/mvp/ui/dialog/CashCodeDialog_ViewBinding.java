/*
 * Assigns the four views CashCodeDialog uses from a source view, failing if any is missing from
 * the layout, and nulls all of them on unbind.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CashCodeDialog_ViewBinding implements Unbinder {
  private CashCodeDialog target;

  public CashCodeDialog_ViewBinding(CashCodeDialog target) {
    // The fallback source is the dialog's decor view; CashCodeDialog itself binds against its
    // freshly inflated layout through ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CashCodeDialog_ViewBinding(CashCodeDialog target, View source) {
    this.target = target;

    target.tv_numb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tv_numb'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    CashCodeDialog target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_numb = null;
    target.et_code = null;
    target.tv_code = null;
    target.tv_sure = null;
  }
}
