/*
 * Finds the 32 views of the receipt upload screen in a root view and assigns each one to the
 * matching field of UploadReceiptActivity. unbind clears the same 32 fields and detaches the
 * activity. Both vl_ fields are looked up as plain Views, while every other field is checked
 * against the widget class it is declared with.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.tuo.customview.VerificationCodeView;

public class UploadReceiptActivity_ViewBinding implements Unbinder {
  private UploadReceiptActivity target;

  @UiThread
  public UploadReceiptActivity_ViewBinding(UploadReceiptActivity target) {
    // With no root given, lookups search the window's decor view, so every id below has to be in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadReceiptActivity_ViewBinding(UploadReceiptActivity target, View source) {
    // target is kept so unbind can clear the same object later, and a non-null target also marks
    // the bindings as still active.
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the named class, so one absent
    // view stops the whole binding instead of leaving a null field.
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.tv_voices = Utils.findRequiredViewAsType(source, R.id.tv_voices, "field 'tv_voices'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    // The four tv_demo_ fields are bound one by one from consecutive ids, each as a TextView.
    target.tv_demo_3 = Utils.findRequiredViewAsType(source, R.id.tv_demo_3, "field 'tv_demo_3'", TextView.class);
    target.tv_demo_4 = Utils.findRequiredViewAsType(source, R.id.tv_demo_4, "field 'tv_demo_4'", TextView.class);
    target.tv_demo_5 = Utils.findRequiredViewAsType(source, R.id.tv_demo_5, "field 'tv_demo_5'", TextView.class);
    target.tv_demo_6 = Utils.findRequiredViewAsType(source, R.id.tv_demo_6, "field 'tv_demo_6'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // cv_code is typed as the library's VerificationCodeView, so the layout must use that widget
    // for this id.
    target.cv_code = Utils.findRequiredViewAsType(source, R.id.cv_code, "field 'cv_code'", VerificationCodeView.class);
    // Four RecyclerViews are bound in total: rv_scene, rv_receipt, rv_parts and rv_proof; no
    // adapter is set here.
    target.rv_scene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rv_scene'", RecyclerView.class);
    target.rv_receipt = Utils.findRequiredViewAsType(source, R.id.rv_receipt, "field 'rv_receipt'", RecyclerView.class);
    target.ll_parts = Utils.findRequiredViewAsType(source, R.id.ll_parts, "field 'll_parts'", LinearLayout.class);
    target.rv_parts = Utils.findRequiredViewAsType(source, R.id.rv_parts, "field 'rv_parts'", RecyclerView.class);
    target.ll_proof = Utils.findRequiredViewAsType(source, R.id.ll_proof, "field 'll_proof'", LinearLayout.class);
    target.rv_proof = Utils.findRequiredViewAsType(source, R.id.rv_proof, "field 'rv_proof'", RecyclerView.class);
    // The two ImageViews sit on either side of the tv_device_num TextView in this binding.
    target.iv_number_min = Utils.findRequiredViewAsType(source, R.id.iv_number_min, "field 'iv_number_min'", ImageView.class);
    target.tv_device_num = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tv_device_num'", TextView.class);
    target.iv_number_add = Utils.findRequiredViewAsType(source, R.id.iv_number_add, "field 'iv_number_add'", ImageView.class);
    // findRequiredView does no type check, so any view class in the layout is accepted for
    // vl_reality_fault.
    target.vl_reality_fault = Utils.findRequiredView(source, R.id.vl_reality_fault, "field 'vl_reality_fault'");
    target.ll_reality_fault = Utils.findRequiredViewAsType(source, R.id.ll_reality_fault, "field 'll_reality_fault'", LinearLayout.class);
    target.tv_reality_fault = Utils.findRequiredViewAsType(source, R.id.tv_reality_fault, "field 'tv_reality_fault'", TextView.class);
    target.et_reality_fault = Utils.findRequiredViewAsType(source, R.id.et_reality_fault, "field 'et_reality_fault'", EditText.class);
    // vl_repair_method is likewise taken as a plain View.
    target.vl_repair_method = Utils.findRequiredView(source, R.id.vl_repair_method, "field 'vl_repair_method'");
    target.ll_repair_method = Utils.findRequiredViewAsType(source, R.id.ll_repair_method, "field 'll_repair_method'", LinearLayout.class);
    target.tv_repair_method = Utils.findRequiredViewAsType(source, R.id.tv_repair_method, "field 'tv_repair_method'", TextView.class);
    target.et_repair_method = Utils.findRequiredViewAsType(source, R.id.et_repair_method, "field 'et_repair_method'", EditText.class);
    // et_product_ids, et_remark and tv_save complete the list; tv_save is bound as a TextView.
    target.et_product_ids = Utils.findRequiredViewAsType(source, R.id.et_product_ids, "field 'et_product_ids'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing the field lets the nulling below run after the
    // binding is marked cleared.
    UploadReceiptActivity target = this.target;
    // A second unbind call reaches this throw because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, so the activity keeps no view
    // references once this returns.
    target.ll_notice = null;
    target.tv_voices = null;
    target.tv_notice = null;
    target.tv_demo_3 = null;
    target.tv_demo_4 = null;
    target.tv_demo_5 = null;
    target.tv_demo_6 = null;
    target.ll_root = null;
    target.tv_hint = null;
    target.ll_code = null;
    target.tv_code = null;
    target.cv_code = null;
    target.rv_scene = null;
    target.rv_receipt = null;
    target.ll_parts = null;
    target.rv_parts = null;
    target.ll_proof = null;
    target.rv_proof = null;
    target.iv_number_min = null;
    target.tv_device_num = null;
    target.iv_number_add = null;
    target.vl_reality_fault = null;
    target.ll_reality_fault = null;
    target.tv_reality_fault = null;
    target.et_reality_fault = null;
    target.vl_repair_method = null;
    target.ll_repair_method = null;
    target.tv_repair_method = null;
    target.et_repair_method = null;
    target.et_product_ids = null;
    target.et_remark = null;
    target.tv_save = null;
  }
}
