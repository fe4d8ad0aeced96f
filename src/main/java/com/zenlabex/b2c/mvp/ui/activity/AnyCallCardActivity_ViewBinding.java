/*
 * Connects AnyCallCardActivity's view fields to the views in its layout; ButterKnife.bind(this) in
 * the activity finds this class by name and builds it. The constructor looks up each id and casts
 * it, and unbind clears the same fields so the views can be released.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlabex.b2c.R;

public class AnyCallCardActivity_ViewBinding implements Unbinder {
  private AnyCallCardActivity target;

  public AnyCallCardActivity_ViewBinding(AnyCallCardActivity target) {
    // With only the activity given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AnyCallCardActivity_ViewBinding(AnyCallCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted field name only labels that error.
    target.tv_totals = Utils.findRequiredViewAsType(source, R.id.tv_totals, "field 'tv_totals'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.tv_afters = Utils.findRequiredViewAsType(source, R.id.tv_afters, "field 'tv_afters'", TextView.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    target.sr_card = Utils.findRequiredViewAsType(source, R.id.sr_card, "field 'sr_card'", SmartRefreshLayout.class);
    target.rv_card = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rv_card'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnyCallCardActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_totals = null;
    target.tv_finish = null;
    target.tv_afters = null;
    target.tv_refund = null;
    target.sr_card = null;
    target.rv_card = null;
  }
}
