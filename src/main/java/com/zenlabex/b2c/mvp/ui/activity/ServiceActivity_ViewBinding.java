/*
 * Assigns the six package-private statistics and grade TextViews of ServiceActivity that its own
 * findViews does not look up. ButterKnife.bind(this) in ServiceActivity.onCreate reaches this
 * class, and the one-argument constructor searches from the window's decor view, so binding must
 * happen after setContentView. unbind nulls the same six fields and refuses a second call.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tv_view_number = Utils.findRequiredViewAsType(source,
            R.id.tv_view_number, "field 'tv_view_number'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source,
            R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_money_number = Utils.findRequiredViewAsType(source,
            R.id.tv_money_number, "field 'tv_money_number'", TextView.class);
    target.tv_store_grade = Utils.findRequiredViewAsType(source,
            R.id.tv_store_grade, "field 'tv_store_grade'", TextView.class);
    target.tv_repair_grade = Utils.findRequiredViewAsType(source,
            R.id.tv_repair_grade, "field 'tv_repair_grade'", TextView.class);
    target.tv_seller_grade = Utils.findRequiredViewAsType(source,
            R.id.tv_seller_grade, "field 'tv_seller_grade'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any repeated unbind hit the exception above.
    this.target = null;

    target.tv_view_number = null;
    target.tv_order_number = null;
    target.tv_money_number = null;
    target.tv_store_grade = null;
    target.tv_repair_grade = null;
    target.tv_seller_grade = null;
  }
}
