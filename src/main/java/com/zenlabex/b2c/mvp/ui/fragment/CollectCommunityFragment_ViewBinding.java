/*
 * Binds CollectCommunityFragment's refresh layout, list and empty-view fields from the given
 * source view, and clears them again on unbind. Each field is looked up by its id and must exist
 * with the expected type. unbind nulls the stored target and all three fields.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CollectCommunityFragment_ViewBinding implements Unbinder {
  private CollectCommunityFragment target;

  @UiThread
  public CollectCommunityFragment_ViewBinding(CollectCommunityFragment target, View source) {
    this.target = target;

    target.srl_collect_community = Utils.findRequiredViewAsType(source, R.id.srl_collect_community, "field 'srl_collect_community'", SwipeRefreshLayout.class);
    target.rv_collect_community = Utils.findRequiredViewAsType(source, R.id.rv_collect_community, "field 'rv_collect_community'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCommunityFragment target = this.target;
    // unbind works once: the target is nulled first, so a second call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_collect_community = null;
    target.rv_collect_community = null;
    target.rl_empty = null;
  }
}
