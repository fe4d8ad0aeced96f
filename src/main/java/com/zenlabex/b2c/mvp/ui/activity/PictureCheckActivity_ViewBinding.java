/*
 * Binds the views of a picture-check layout into the matching fields of a PictureCheckActivity
 * with ButterKnife, and clears them again. The constructor looks up each view by id in the given
 * root and casts it to its declared type, so the activity can use the fields straight after
 * binding. unbind releases the activity and sets every bound field back to null, and it may run
 * only once per binding object.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class PictureCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor and dropped by unbind; a null here is what marks the bindings as
   * cleared.
   */
  private PictureCheckActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must be reachable from the
   * activity's whole content, and setContentView must already have run or the lookups fail.
   */
  @UiThread
  public PictureCheckActivity_ViewBinding(PictureCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id; pass a narrower view only if all of the ids below
   * live under it.
   */
  @UiThread
  public PictureCheckActivity_ViewBinding(PictureCheckActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is not under source or the view is not of the given
    // class, and the quoted field name goes into that error so the broken binding can be found.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // Six sections share one four-view pattern of container, label, delete label and list: scene,
    // before, after, receipt, express and voucher; a new section needs its layout ids and four
    // matching fields on the activity.
    target.ll_scene = Utils.findRequiredViewAsType(source, R.id.ll_scene, "field 'll_scene'", LinearLayout.class);
    target.tv_scene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tv_scene'", TextView.class);
    target.tv_scene_del = Utils.findRequiredViewAsType(source, R.id.tv_scene_del, "field 'tv_scene_del'", TextView.class);
    target.rv_scene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rv_scene'", RecyclerView.class);
    target.ll_before = Utils.findRequiredViewAsType(source, R.id.ll_before, "field 'll_before'", LinearLayout.class);
    target.tv_before = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tv_before'", TextView.class);
    target.tv_before_del = Utils.findRequiredViewAsType(source, R.id.tv_before_del, "field 'tv_before_del'", TextView.class);
    target.rv_before = Utils.findRequiredViewAsType(source, R.id.rv_before, "field 'rv_before'", RecyclerView.class);
    target.ll_after = Utils.findRequiredViewAsType(source, R.id.ll_after, "field 'll_after'", LinearLayout.class);
    target.tv_after = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tv_after'", TextView.class);
    target.tv_after_del = Utils.findRequiredViewAsType(source, R.id.tv_after_del, "field 'tv_after_del'", TextView.class);
    target.rv_after = Utils.findRequiredViewAsType(source, R.id.rv_after, "field 'rv_after'", RecyclerView.class);
    target.ll_receipt = Utils.findRequiredViewAsType(source, R.id.ll_receipt, "field 'll_receipt'", LinearLayout.class);
    target.tv_receipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tv_receipt'", TextView.class);
    target.tv_receipt_del = Utils.findRequiredViewAsType(source, R.id.tv_receipt_del, "field 'tv_receipt_del'", TextView.class);
    target.rv_receipt = Utils.findRequiredViewAsType(source, R.id.rv_receipt, "field 'rv_receipt'", RecyclerView.class);
    target.ll_express = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'll_express'", LinearLayout.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_express'", TextView.class);
    target.tv_express_del = Utils.findRequiredViewAsType(source, R.id.tv_express_del, "field 'tv_express_del'", TextView.class);
    target.rv_express = Utils.findRequiredViewAsType(source, R.id.rv_express, "field 'rv_express'", RecyclerView.class);
    target.ll_voucher = Utils.findRequiredViewAsType(source, R.id.ll_voucher, "field 'll_voucher'", LinearLayout.class);
    target.tv_voucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tv_voucher'", TextView.class);
    target.tv_voucher_del = Utils.findRequiredViewAsType(source, R.id.tv_voucher_del, "field 'tv_voucher_del'", TextView.class);
    target.rv_voucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'rv_voucher'", RecyclerView.class);
    // The fault and means sections differ: each has a container, a select label, a reason label
    // and a free-text EditText in place of a list.
    target.ll_fault = Utils.findRequiredViewAsType(source, R.id.ll_fault, "field 'll_fault'", LinearLayout.class);
    target.tv_fault_select = Utils.findRequiredViewAsType(source, R.id.tv_fault_select, "field 'tv_fault_select'", TextView.class);
    target.tv_fault_reason = Utils.findRequiredViewAsType(source, R.id.tv_fault_reason, "field 'tv_fault_reason'", TextView.class);
    target.et_fault = Utils.findRequiredViewAsType(source, R.id.et_fault, "field 'et_fault'", EditText.class);
    target.ll_means = Utils.findRequiredViewAsType(source, R.id.ll_means, "field 'll_means'", LinearLayout.class);
    target.tv_means_select = Utils.findRequiredViewAsType(source, R.id.tv_means_select, "field 'tv_means_select'", TextView.class);
    target.tv_means_reason = Utils.findRequiredViewAsType(source, R.id.tv_means_reason, "field 'tv_means_reason'", TextView.class);
    target.et_means = Utils.findRequiredViewAsType(source, R.id.et_means, "field 'et_means'", EditText.class);
    // Any field added here must also be nulled in unbind, or the activity keeps a reference to
    // that view after unbinding.
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  /**
   * CallSuper obliges a subclass that overrides this to call it, so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PictureCheckActivity target = this.target;
    // A second call throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call sees null even
    // though the local copy is still used below.
    this.target = null;

    target.ll_root = null;
    target.ll_scene = null;
    target.tv_scene = null;
    target.tv_scene_del = null;
    target.rv_scene = null;
    target.ll_before = null;
    target.tv_before = null;
    target.tv_before_del = null;
    target.rv_before = null;
    target.ll_after = null;
    target.tv_after = null;
    target.tv_after_del = null;
    target.rv_after = null;
    target.ll_receipt = null;
    target.tv_receipt = null;
    target.tv_receipt_del = null;
    target.rv_receipt = null;
    target.ll_express = null;
    target.tv_express = null;
    target.tv_express_del = null;
    target.rv_express = null;
    target.ll_voucher = null;
    target.tv_voucher = null;
    target.tv_voucher_del = null;
    target.rv_voucher = null;
    target.ll_fault = null;
    target.tv_fault_select = null;
    target.tv_fault_reason = null;
    target.et_fault = null;
    target.ll_means = null;
    target.tv_means_select = null;
    target.tv_means_reason = null;
    target.et_means = null;
    target.tv_save = null;
  }
}
