/*
 * Connects each @BindView field of TreasureActivity to its view by id and clears those fields
 * again on unbind. The single-argument constructor searches the activity's window decor view. The
 * two-argument constructor takes any root view and fills all seven fields. unbind can run only
 * once: a second call throws, because the target reference is set to null the first time.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class TreasureActivity_ViewBinding implements Unbinder {
  private TreasureActivity target;

  public TreasureActivity_ViewBinding(TreasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TreasureActivity_ViewBinding(TreasureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.abl_title = Utils.findRequiredViewAsType(source, R.id.abl_title, "field 'abl_title'", AppBarLayout.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.srl_treasure = Utils.findRequiredViewAsType(source, R.id.srl_treasure, "field 'srl_treasure'", SwipeRefreshLayout.class);
    target.rv_treasure = Utils.findRequiredViewAsType(source, R.id.rv_treasure, "field 'rv_treasure'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.rl_network = Utils.findRequiredViewAsType(source, R.id.rl_network, "field 'rl_network'", RelativeLayout.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
  }

  @Override
  public void unbind() {
    TreasureActivity target = this.target;
    // The target set to null on the next line is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are cleared so the activity no longer holds its views once bindings are
    // released.
    target.abl_title = null;
    target.iv_title = null;
    target.srl_treasure = null;
    target.rv_treasure = null;
    target.rl_empty = null;
    target.rl_network = null;
    target.tv_refresh = null;
  }
}
