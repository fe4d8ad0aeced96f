/*
 * ButterKnife binding for ComplaintOrderActivity. It finds the role, type, feedback and confirm
 * views by id in the given view tree and writes them into the activity's fields. unbind nulls all
 * four fields and the stored activity.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ComplaintOrderActivity_ViewBinding implements Unbinder {
  private ComplaintOrderActivity target;

  public ComplaintOrderActivity_ViewBinding(ComplaintOrderActivity target) {
    // The single-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintOrderActivity_ViewBinding(ComplaintOrderActivity target, View source) {
    this.target = target;

    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // The feedback view is bound as a TextView, which also accepts an EditText in the layout.
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintOrderActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_role = null;
    target.tv_type = null;
    target.et_feedback = null;
    target.tv_confirm = null;
  }
}
