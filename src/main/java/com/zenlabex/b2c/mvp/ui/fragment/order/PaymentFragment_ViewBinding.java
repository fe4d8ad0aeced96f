/*
 * Fills the two view fields of a PaymentFragment from its inflated layout, and clears them again
 * on unbind. The constructor keeps the target so that unbind can null the same fields later. A
 * second unbind throws IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.fragment.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.PagerSlidingTabStrip;

public class PaymentFragment_ViewBinding implements Unbinder {


    public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
        Object view;
        // The lookup fails if the id is missing or has another view type. The quoted field name is
        // used in that error message.
        view = Utils.findRequiredViewAsType(source, R.id.order_pager_title_strip, "field 'orderPagerTitleStrip'", PagerSlidingTabStrip.class);
        target.orderPagerTitleStrip = (PagerSlidingTabStrip)view;
        view = Utils.findRequiredViewAsType(source, R.id.order_view_pager, "field 'orderViewPager'", ViewPager.class);
        target.orderViewPager = (ViewPager)view;
        this.target = target;
    }

    @Override
    public void unbind() {
        PaymentFragment fragment = this.target;
        // The target is cleared before the check, so a repeated unbind finds null and throws.
        this.target = null;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        fragment.orderPagerTitleStrip = null;
        fragment.orderViewPager = null;
    }

    private PaymentFragment target;
}
