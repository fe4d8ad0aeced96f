/*
 * Binds ShareMaterialActivity's six view fields by id, from the window's decor view or from a
 * given root, and clears them in unbind. Each lookup is required, so a missing view or one of
 * another class fails while binding instead of leaving the field null.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ShareMaterialActivity_ViewBinding implements Unbinder {
  private ShareMaterialActivity target;

  @UiThread
  public ShareMaterialActivity_ViewBinding(ShareMaterialActivity target) {
    // The one-argument form searches the whole window, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMaterialActivity_ViewBinding(ShareMaterialActivity target, View source) {
    this.target = target;

    target.srl_share = Utils.findRequiredViewAsType(source, R.id.srl_share, "field 'srl_share'", SwipeRefreshLayout.class);
    target.rv_share = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rv_share'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.rl_network = Utils.findRequiredViewAsType(source, R.id.rl_network, "field 'rl_network'", RelativeLayout.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMaterialActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.srl_share = null;
    target.rv_share = null;
    target.rl_empty = null;
    target.rl_network = null;
    target.tv_refresh = null;
    target.tv_publish = null;
  }
}
