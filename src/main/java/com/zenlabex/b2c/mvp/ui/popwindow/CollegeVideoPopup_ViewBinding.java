/*
 * Binds the RecyclerView and two TextViews of a CollegeVideoPopup from a source view by id, and
 * unbind clears them again.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CollegeVideoPopup_ViewBinding implements Unbinder {
  private CollegeVideoPopup target;

  public CollegeVideoPopup_ViewBinding(CollegeVideoPopup target, View source) {
    this.target = target;

    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.tv_resets = Utils.findRequiredViewAsType(source, R.id.tv_resets, "field 'tv_resets'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CollegeVideoPopup target = this.target;
    // Throws on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_video = null;
    target.tv_resets = null;
    target.tv_confirm = null;
  }
}
