/*
 * Binds the fourteen views of OrderUploadActivity's layout to its fields and clears them again.
 * The constructor looks up each view by id in the given root and casts it to the field's type, and
 * unbind() nulls the same fields. The photo, video and words groups each pair a container and a
 * label with a RecyclerView or EditText, the check group adds two more labels, and tv_upload
 * stands alone.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class OrderUploadActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; set to null by unbind() so that a second unbind can be
   * detected.
   */
  private OrderUploadActivity target;

  public OrderUploadActivity_ViewBinding(OrderUploadActivity target) {
    // With no root given, the window's decor view is the search root, so every id must be in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public OrderUploadActivity_ViewBinding(OrderUploadActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout that drops or retypes any of these ids breaks construction.
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.ll_words = Utils.findRequiredViewAsType(source, R.id.ll_words, "field 'll_words'", LinearLayout.class);
    target.tv_words = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tv_words'", TextView.class);
    target.et_words = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'et_words'", EditText.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tv_check_yes = Utils.findRequiredViewAsType(source, R.id.tv_check_yes, "field 'tv_check_yes'", TextView.class);
    target.tv_check_not = Utils.findRequiredViewAsType(source, R.id.tv_check_not, "field 'tv_check_not'", TextView.class);
    target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderUploadActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are no longer reachable through it.
    target.ll_photo = null;
    target.tv_photo = null;
    target.rv_photo = null;
    target.ll_video = null;
    target.tv_video = null;
    target.rv_video = null;
    target.ll_words = null;
    target.tv_words = null;
    target.et_words = null;
    target.ll_check = null;
    target.tv_check = null;
    target.tv_check_yes = null;
    target.tv_check_not = null;
    target.tv_upload = null;
  }
}
