/*
 * Links eight views of a MajorFragment layout to that fragment's fields: rl_root, ll_search,
 * tv_search, srl_major, rv_major, rl_network, tv_refresh and iv_back. The constructor fills all
 * eight from the source view, and unbind sets each back to null so the fragment no longer holds
 * them.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class MajorFragment_ViewBinding implements Unbinder {
  private MajorFragment target;

  @UiThread
  public MajorFragment_ViewBinding(MajorFragment target, View source) {
    // Each lookup is required and typed, so a missing id, or a view of another class, throws
    // before the later fields are set.
    this.target = target;

    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.srl_major = Utils.findRequiredViewAsType(source, R.id.srl_major, "field 'srl_major'", SmartRefreshLayout.class);
    target.rv_major = Utils.findRequiredViewAsType(source, R.id.rv_major, "field 'rv_major'", RecyclerView.class);
    target.rl_network = Utils.findRequiredViewAsType(source, R.id.rl_network, "field 'rl_network'", RelativeLayout.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorFragment target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root = null;
    target.ll_search = null;
    target.tv_search = null;
    target.srl_major = null;
    target.rv_major = null;
    target.rl_network = null;
    target.tv_refresh = null;
    target.iv_back = null;
  }
}
