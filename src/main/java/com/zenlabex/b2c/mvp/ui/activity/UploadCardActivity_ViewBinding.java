/*
 * Finds the five views of the ID card screen in a root view, stores them in the activity's fields,
 * and sets those fields back to null on unbind.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class UploadCardActivity_ViewBinding implements Unbinder {
  private UploadCardActivity target;

  @UiThread
  public UploadCardActivity_ViewBinding(UploadCardActivity target) {
    // With no root given, lookups start from the window's decor view, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCardActivity_ViewBinding(UploadCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.iv_obverse = Utils.findRequiredViewAsType(source, R.id.iv_obverse, "field 'iv_obverse'", ImageView.class);
    target.iv_reverse = Utils.findRequiredViewAsType(source, R.id.iv_reverse, "field 'iv_reverse'", ImageView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadCardActivity target = this.target;
    // unbind works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.et_name = null;
    target.et_number = null;
    target.iv_obverse = null;
    target.iv_reverse = null;
    target.tv_confirm = null;
  }
}
