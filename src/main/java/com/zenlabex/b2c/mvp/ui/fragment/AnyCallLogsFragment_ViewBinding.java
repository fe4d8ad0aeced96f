/*
 * Binds AnyCallLogsFragment's rv_logs field to the RecyclerView with id rv_logs inside the given
 * source view, and unbind clears it again.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class AnyCallLogsFragment_ViewBinding implements Unbinder {
  private AnyCallLogsFragment target;

  @UiThread
  public AnyCallLogsFragment_ViewBinding(AnyCallLogsFragment target, View source) {
    this.target = target;

    target.rv_logs = Utils.findRequiredViewAsType(source, R.id.rv_logs, "field 'rv_logs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnyCallLogsFragment target = this.target;
    // unbind works once: it nulls the stored target first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_logs = null;
  }
}
