/*
 * Looks up each view an activity field needs under a root view and stores it in that field, and
 * unbind clears them all. The one-argument constructor uses the activity's window decor view as
 * the root. A missing or wrongly typed view makes the lookup fail at once. Unbind may run only
 * once, because a second call finds target null and throws.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class SiteWorkActivity_ViewBinding implements Unbinder {
  private SiteWorkActivity target;

  @UiThread
  public SiteWorkActivity_ViewBinding(SiteWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteWorkActivity_ViewBinding(SiteWorkActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a failed lookup reports which field it was.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.tv_process = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tv_process'", TextView.class);
    target.sr_work = Utils.findRequiredViewAsType(source, R.id.sr_work, "field 'sr_work'", SmartRefreshLayout.class);
    target.rv_work = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'rv_work'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so the guard above trips on any later call.
    this.target = null;

    target.iv_left = null;
    target.iv_chat = null;
    target.iv_call = null;
    target.tv_process = null;
    target.sr_work = null;
    target.rv_work = null;
  }
}
