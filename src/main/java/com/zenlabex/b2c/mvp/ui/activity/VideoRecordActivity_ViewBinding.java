/*
 * Generated ButterKnife binding for VideoRecordActivity. It finds the camera view by id under the
 * decor view and assigns it to cv_record; unbind clears it, and a second unbind throws
 * IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.zenlabex.b2c.R;

public class VideoRecordActivity_ViewBinding implements Unbinder {
  private VideoRecordActivity target;

  public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoRecordActivity_ViewBinding(VideoRecordActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or holds a view of another type there.
    target.cv_record = Utils.findRequiredViewAsType(source, R.id.cv_record, "field 'cv_record'", JCameraView.class);
  }

  @Override
  public void unbind() {
    VideoRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_record = null;
  }
}
