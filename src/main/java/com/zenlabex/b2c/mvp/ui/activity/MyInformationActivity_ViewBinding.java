/*
 * Looks up each view the information screen needs inside a root view and stores it in the matching
 * field of the activity, then sets those fields back to null on unbind. The one-argument
 * constructor searches the window's decor view, so the layout must already be attached to the
 * window when it runs. The two-argument form accepts any root that holds these ids. A second
 * unbind throws, because the first one clears the stored target.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MyInformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind. A null value marks the bindings as
   * already cleared.
   */
  private MyInformationActivity target;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // Passes the decor view so lookups cover the whole window. Any required id missing from the
    // current content makes the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target, View source) {
    // Stores the target before any lookup, so unbind can reach the same activity later.
    this.target = target;

    // Each required lookup checks both the id and the widget class. A missing view or a wrong type
    // stops binding here with an error naming the field given in the third argument, instead of
    // leaving a null field for later code to hit.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.tv_agency_yes = Utils.findRequiredViewAsType(source, R.id.tv_agency_yes, "field 'tv_agency_yes'", TextView.class);
    target.tv_agency_not = Utils.findRequiredViewAsType(source, R.id.tv_agency_not, "field 'tv_agency_not'", TextView.class);
    target.tv_repair_yes = Utils.findRequiredViewAsType(source, R.id.tv_repair_yes, "field 'tv_repair_yes'", TextView.class);
    target.tv_repair_not = Utils.findRequiredViewAsType(source, R.id.tv_repair_not, "field 'tv_repair_not'", TextView.class);
    // Both linear-layout groups bind with the same required-lookup pattern as the single views. A
    // layout without any one of these ids cannot be bound at all.
    target.ll_agency = Utils.findRequiredViewAsType(source, R.id.ll_agency, "field 'll_agency'", LinearLayout.class);
    target.tv_agency_brand = Utils.findRequiredViewAsType(source, R.id.tv_agency_brand, "field 'tv_agency_brand'", TextView.class);
    target.et_agency_brand = Utils.findRequiredViewAsType(source, R.id.et_agency_brand, "field 'et_agency_brand'", EditText.class);
    target.tv_agency_digit = Utils.findRequiredViewAsType(source, R.id.tv_agency_digit, "field 'tv_agency_digit'", TextView.class);
    target.et_agency_digit = Utils.findRequiredViewAsType(source, R.id.et_agency_digit, "field 'et_agency_digit'", EditText.class);
    target.tv_agency_prove = Utils.findRequiredViewAsType(source, R.id.tv_agency_prove, "field 'tv_agency_prove'", TextView.class);
    // Recycler views are bound as plain references only. No adapter or layout manager is attached
    // here, so the activity has to set those itself after binding.
    target.rv_agency_prove = Utils.findRequiredViewAsType(source, R.id.rv_agency_prove, "field 'rv_agency_prove'", RecyclerView.class);
    target.ll_repair = Utils.findRequiredViewAsType(source, R.id.ll_repair, "field 'll_repair'", LinearLayout.class);
    target.tv_repair_brand = Utils.findRequiredViewAsType(source, R.id.tv_repair_brand, "field 'tv_repair_brand'", TextView.class);
    target.et_repair_brand = Utils.findRequiredViewAsType(source, R.id.et_repair_brand, "field 'et_repair_brand'", EditText.class);
    target.tv_repair_digit = Utils.findRequiredViewAsType(source, R.id.tv_repair_digit, "field 'tv_repair_digit'", TextView.class);
    target.et_repair_digit = Utils.findRequiredViewAsType(source, R.id.et_repair_digit, "field 'et_repair_digit'", EditText.class);
    target.tv_repair_prove = Utils.findRequiredViewAsType(source, R.id.tv_repair_prove, "field 'tv_repair_prove'", TextView.class);
    target.rv_repair_prove = Utils.findRequiredViewAsType(source, R.id.rv_repair_prove, "field 'rv_repair_prove'", RecyclerView.class);
    target.sv_info = Utils.findRequiredViewAsType(source, R.id.sv_info, "field 'sv_info'", ScrollView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tv_body = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tv_body'", TextView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field. The activity's view fields can
    // then still be nulled after this binder has dropped its own reference.
    MyInformationActivity target = this.target;
    // A repeated unbind finds null here and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is set back to null, so the activity no longer holds the view tree. Code
    // that reads any of these fields after unbind sees null and must check before use.
    target.et_name = null;
    target.et_phone = null;
    target.et_number = null;
    target.tv_agency_yes = null;
    target.tv_agency_not = null;
    target.tv_repair_yes = null;
    target.tv_repair_not = null;
    target.ll_agency = null;
    target.tv_agency_brand = null;
    target.et_agency_brand = null;
    target.tv_agency_digit = null;
    target.et_agency_digit = null;
    target.tv_agency_prove = null;
    target.rv_agency_prove = null;
    target.ll_repair = null;
    target.tv_repair_brand = null;
    target.et_repair_brand = null;
    target.tv_repair_digit = null;
    target.et_repair_digit = null;
    target.tv_repair_prove = null;
    target.rv_repair_prove = null;
    target.sv_info = null;
    target.tv_save = null;
    target.ll_info = null;
    target.iv_status = null;
    target.tv_head = null;
    target.tv_body = null;
    target.tv_action = null;
  }
}
