/*
 * ButterKnife binding for the upload screen. It looks up each annotated view by id, assigns it to
 * the matching activity field, and unbind sets those fields back to null.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class UploadSceneActivity_ViewBinding implements Unbinder {
  private UploadSceneActivity target;

  @UiThread
  public UploadSceneActivity_ViewBinding(UploadSceneActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadSceneActivity_ViewBinding(UploadSceneActivity target, View source) {
    this.target = target;

    // findRequired* throws with the field name in its message when an id is missing or the view
    // has another type, so a layout change fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.tvActionSubmit = Utils.findRequiredViewAsType(source, R.id.tv_action_submit, "field 'tvActionSubmit'", TextView.class);
    target.tv_picture_1 = Utils.findRequiredViewAsType(source, R.id.tv_picture_1, "field 'tv_picture_1'", TextView.class);
    target.tv_picture_2 = Utils.findRequiredViewAsType(source, R.id.tv_picture_2, "field 'tv_picture_2'", TextView.class);
    target.gv_picture_1 = Utils.findRequiredViewAsType(source, R.id.gv_picture_1, "field 'gv_picture_1'", GridView.class);
    target.gv_picture_2 = Utils.findRequiredViewAsType(source, R.id.gv_picture_2, "field 'gv_picture_2'", GridView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadSceneActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.tvActionSubmit = null;
    target.tv_picture_1 = null;
    target.tv_picture_2 = null;
    target.gv_picture_1 = null;
    target.gv_picture_2 = null;
    target.tv_finish = null;
  }
}
