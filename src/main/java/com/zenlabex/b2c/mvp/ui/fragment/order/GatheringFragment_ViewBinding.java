/*
 * Connects GatheringFragment's tab strip and pager fields to views in its inflated layout, and
 * disconnects them again. The constructor does the lookups; unbind works only once and nulls both
 * fields.
 */
package com.zenlabex.b2c.mvp.ui.fragment.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.PagerSlidingTabStrip;

public class GatheringFragment_ViewBinding implements Unbinder {
  private GatheringFragment target;

  public GatheringFragment_ViewBinding(GatheringFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, if the id is missing from
    // the layout or the view has a different type.
    target.orderPagerTitleStrip = Utils.findRequiredViewAsType(source, R.id.order_pager_title_strip, "field 'orderPagerTitleStrip'", PagerSlidingTabStrip.class);
    target.orderViewPager = Utils.findRequiredViewAsType(source, R.id.order_view_pager, "field 'orderViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GatheringFragment target = this.target;
    // Nulling target before clearing the fields makes any later unbind call fail with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderPagerTitleStrip = null;
    target.orderViewPager = null;
  }
}
