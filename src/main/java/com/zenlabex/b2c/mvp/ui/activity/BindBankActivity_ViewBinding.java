/*
 * Binds BindBankActivity's five view fields by id, and clears them again on unbind.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and its message names
 * the field.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  public BindBankActivity_ViewBinding(BindBankActivity target) {
    // Looks up the views in the activity's decor view, which is the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BindBankActivity_ViewBinding(BindBankActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
  }

  @Override
  public void unbind() {
    BindBankActivity target = this.target;
    // unbind works only once: the target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_number = null;
    target.tv_bank = null;
    target.et_phone = null;
    target.tv_bind = null;
  }
}
