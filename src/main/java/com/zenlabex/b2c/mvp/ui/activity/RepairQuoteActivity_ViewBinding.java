/*
 * Connects RepairQuoteActivity's view fields to the views of its layout for ButterKnife and clears
 * them again on unbind. The one-argument constructor searches under the activity window's decor
 * view; the two-argument one looks up each id under source and assigns the view to the matching
 * field.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class RepairQuoteActivity_ViewBinding implements Unbinder {
  private RepairQuoteActivity target;

  public RepairQuoteActivity_ViewBinding(RepairQuoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairQuoteActivity_ViewBinding(RepairQuoteActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id of the stated type, and throws with the field name
    // in the message when none is found.
    target.et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'et_type'", EditText.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.et_serial = Utils.findRequiredViewAsType(source, R.id.et_serial, "field 'et_serial'", EditText.class);
    target.rv_spare = Utils.findRequiredViewAsType(source, R.id.rv_spare, "field 'rv_spare'", RecyclerView.class);
    target.rv_equip = Utils.findRequiredViewAsType(source, R.id.rv_equip, "field 'rv_equip'", RecyclerView.class);
    target.rv_fault = Utils.findRequiredViewAsType(source, R.id.rv_fault, "field 'rv_fault'", RecyclerView.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    target.et_mark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'et_mark'", EditText.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairQuoteActivity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_type = null;
    target.tv_brand = null;
    target.et_serial = null;
    target.rv_spare = null;
    target.rv_equip = null;
    target.rv_fault = null;
    target.rv_label = null;
    target.et_mark = null;
    target.tv_save = null;
  }
}
