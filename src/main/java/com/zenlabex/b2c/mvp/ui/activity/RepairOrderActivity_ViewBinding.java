/*
 * Connects RepairOrderActivity's five view fields to the layout, looking them up under a root view
 * (by default the window's decor view), and clears them on unbind.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class RepairOrderActivity_ViewBinding implements Unbinder {
  private RepairOrderActivity target;

  public RepairOrderActivity_ViewBinding(RepairOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairOrderActivity_ViewBinding(RepairOrderActivity target, View source) {
    this.target = target;

    target.abl_title = Utils.findRequiredViewAsType(source, R.id.abl_title, "field 'abl_title'", AppBarLayout.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    // v_line is fetched as a plain View, so no type cast is checked for it.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairOrderActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abl_title = null;
    target.iv_title = null;
    target.iv_finish = null;
    target.v_line = null;
    target.tv_title = null;
  }
}
