/*
 * Binds and clears the views of a CollegeClassPopup. The constructor looks up three RecyclerViews
 * and two TextViews by id inside the given source view and stores them in the target's fields.
 * unbind later sets all five fields back to null.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CollegeClassPopup_ViewBinding implements Unbinder {
  private CollegeClassPopup target;

  public CollegeClassPopup_ViewBinding(CollegeClassPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or is not of the given class,
    // and the quoted field name appears in that error.
    target.rv_one = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'rv_one'", RecyclerView.class);
    target.rv_two = Utils.findRequiredViewAsType(source, R.id.rv_two, "field 'rv_two'", RecyclerView.class);
    target.rv_thr = Utils.findRequiredViewAsType(source, R.id.rv_thr, "field 'rv_thr'", RecyclerView.class);
    target.tv_resets = Utils.findRequiredViewAsType(source, R.id.tv_resets, "field 'tv_resets'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CollegeClassPopup target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_one = null;
    target.rv_two = null;
    target.rv_thr = null;
    target.tv_resets = null;
    target.tv_confirm = null;
  }
}
