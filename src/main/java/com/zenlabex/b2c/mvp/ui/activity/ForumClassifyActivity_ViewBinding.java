/*
 * Fills the four view fields of ForumClassifyActivity by looking each id up under a root view, and
 * sets them back to null on unbind.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.viewpagerindicator.TabPageIndicator;

public class ForumClassifyActivity_ViewBinding implements Unbinder {
  private ForumClassifyActivity target;

  public ForumClassifyActivity_ViewBinding(ForumClassifyActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForumClassifyActivity_ViewBinding(ForumClassifyActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tpi_classify = Utils.findRequiredViewAsType(source, R.id.tpi_classify, "field 'tpi_classify'", TabPageIndicator.class);
    target.vp_classify = Utils.findRequiredViewAsType(source, R.id.vp_classify, "field 'vp_classify'", ViewPager.class);
    target.iv_publish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'iv_publish'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForumClassifyActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated call is caught by the check above.
    this.target = null;

    target.iv_left = null;
    target.tpi_classify = null;
    target.vp_classify = null;
    target.iv_publish = null;
  }
}
