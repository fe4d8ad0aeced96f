/*
 * Binds the seven view fields of CollegeVideoActivity by id and clears them again on unbind. The
 * one-argument constructor searches under the activity window's decor view, and the two-argument
 * form searches under any root view. findRequiredViewAsType fails when a view id is missing or has
 * the wrong type, naming the field in its message.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class CollegeVideoActivity_ViewBinding implements Unbinder {
  private CollegeVideoActivity target;

  public CollegeVideoActivity_ViewBinding(CollegeVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollegeVideoActivity_ViewBinding(CollegeVideoActivity target, View source) {
    this.target = target;

    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.rl_class = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rl_class'", RelativeLayout.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.rl_brand = Utils.findRequiredViewAsType(source, R.id.rl_brand, "field 'rl_brand'", RelativeLayout.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.sr_video = Utils.findRequiredViewAsType(source, R.id.sr_video, "field 'sr_video'", SmartRefreshLayout.class);
    target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollegeVideoActivity target = this.target;
    // unbind works only once, because it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding.
    target.ll_video = null;
    target.rl_class = null;
    target.tv_class = null;
    target.rl_brand = null;
    target.tv_brand = null;
    target.sr_video = null;
    target.rv_video = null;
  }
}
