/*
 * ButterKnife binding for ComplaintRecordActivity. It looks up the swipe-refresh container and the
 * record list by id and assigns them to the activity's fields. unbind releases both views and the
 * activity. The activity uses these fields before it inflates its footer and empty views.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ComplaintRecordActivity_ViewBinding implements Unbinder {
  private ComplaintRecordActivity target;

  public ComplaintRecordActivity_ViewBinding(ComplaintRecordActivity target) {
    // Without an explicit root, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintRecordActivity_ViewBinding(ComplaintRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has another
    // type.
    target.srl_record = Utils.findRequiredViewAsType(source, R.id.srl_record, "field 'srl_record'", SwipeRefreshLayout.class);
    target.rv_record = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rv_record'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ComplaintRecordActivity target = this.target;
    // Clearing target first makes any later unbind call fail with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_record = null;
    target.rv_record = null;
  }
}
