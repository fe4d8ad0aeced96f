/*
 * Connects CollectActivity's seven view fields to the views with matching ids, and releases them
 * again. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any root it is given. Every lookup is required, so a missing id or a view of the wrong
 * class fails with an error naming the field. unbind drops its target before nulling each field,
 * so a second call throws instead of clearing twice.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    target.rl_goods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rl_goods'", RelativeLayout.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    // v_goods and v_community are plain Views, so no class check is made for them.
    target.v_goods = Utils.findRequiredView(source, R.id.v_goods, "field 'v_goods'");
    target.rl_community = Utils.findRequiredViewAsType(source, R.id.rl_community, "field 'rl_community'", RelativeLayout.class);
    target.tv_community = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tv_community'", TextView.class);
    target.v_community = Utils.findRequiredView(source, R.id.v_community, "field 'v_community'");
    target.vp_collect = Utils.findRequiredViewAsType(source, R.id.vp_collect, "field 'vp_collect'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_goods = null;
    target.tv_goods = null;
    target.v_goods = null;
    target.rl_community = null;
    target.tv_community = null;
    target.v_community = null;
    target.vp_collect = null;
  }
}
