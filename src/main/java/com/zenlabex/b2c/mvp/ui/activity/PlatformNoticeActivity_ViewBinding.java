/*
 * Binds the notice screen's refresh layout and list from the given root into
 * PlatformNoticeActivity with ButterKnife, failing at bind time if either id is missing or has
 * another type, and nulls both fields on unbind.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class PlatformNoticeActivity_ViewBinding implements Unbinder {
  private PlatformNoticeActivity target;

  @UiThread
  public PlatformNoticeActivity_ViewBinding(PlatformNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformNoticeActivity_ViewBinding(PlatformNoticeActivity target, View source) {
    this.target = target;

    target.sr_notice = Utils.findRequiredViewAsType(source, R.id.sr_notice, "field 'sr_notice'", SmartRefreshLayout.class);
    target.rv_notice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rv_notice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformNoticeActivity target = this.target;
    // unbind works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sr_notice = null;
    target.rv_notice = null;
  }
}
