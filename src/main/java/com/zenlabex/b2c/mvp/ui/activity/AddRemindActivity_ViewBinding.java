/*
 * Looks up the five views of AddRemindActivity by id, assigns them to its fields, and clears those
 * fields again on unbind.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class AddRemindActivity_ViewBinding implements Unbinder {
  private AddRemindActivity target;

  @UiThread
  public AddRemindActivity_ViewBinding(AddRemindActivity target) {
    // With no view given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemindActivity_ViewBinding(AddRemindActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all five.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRemindActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this object's hold on the views once the screen is done with them.
    target.tv_title = null;
    target.tv_time = null;
    target.tv_select = null;
    target.et_remark = null;
    target.tv_confirm = null;
  }
}
