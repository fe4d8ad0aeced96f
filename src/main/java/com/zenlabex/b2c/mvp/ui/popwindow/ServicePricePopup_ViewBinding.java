/*
 * Binds the eight price TextViews of a ServicePricePopup by id from the inflated layout and
 * releases them on unbind, in ButterKnife's Unbinder form. Binding happens once, in the
 * constructor, and unbind may run only once after it.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ServicePricePopup_ViewBinding implements Unbinder {
  private ServicePricePopup target;

  public ServicePricePopup_ViewBinding(ServicePricePopup target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not a TextView, so a
    // layout change fails here rather than later in initGoodsOrder.
    target.tv_price_1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tv_price_1'", TextView.class);
    target.tv_price_2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tv_price_2'", TextView.class);
    target.tv_price_3 = Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'tv_price_3'", TextView.class);
    target.tv_price_4 = Utils.findRequiredViewAsType(source, R.id.tv_price_4, "field 'tv_price_4'", TextView.class);
    target.tv_price_5 = Utils.findRequiredViewAsType(source, R.id.tv_price_5, "field 'tv_price_5'", TextView.class);
    target.tv_price_6 = Utils.findRequiredViewAsType(source, R.id.tv_price_6, "field 'tv_price_6'", TextView.class);
    target.tv_price_7 = Utils.findRequiredViewAsType(source, R.id.tv_price_7, "field 'tv_price_7'", TextView.class);
    target.tv_price_8 = Utils.findRequiredViewAsType(source, R.id.tv_price_8, "field 'tv_price_8'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicePricePopup target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price_1 = null;
    target.tv_price_2 = null;
    target.tv_price_3 = null;
    target.tv_price_4 = null;
    target.tv_price_5 = null;
    target.tv_price_6 = null;
    target.tv_price_7 = null;
    target.tv_price_8 = null;
  }
}
