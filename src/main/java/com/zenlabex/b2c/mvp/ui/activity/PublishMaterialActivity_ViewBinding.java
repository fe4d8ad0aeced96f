/*
 * Connects the activity's et_content and rv_publish fields to views in its layout and sets them
 * back to null on unbind.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class PublishMaterialActivity_ViewBinding implements Unbinder {
  private PublishMaterialActivity target;

  @UiThread
  public PublishMaterialActivity_ViewBinding(PublishMaterialActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMaterialActivity_ViewBinding(PublishMaterialActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted field name goes into
    // that error.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rv_publish = Utils.findRequiredViewAsType(source, R.id.rv_publish, "field 'rv_publish'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishMaterialActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.rv_publish = null;
  }
}
