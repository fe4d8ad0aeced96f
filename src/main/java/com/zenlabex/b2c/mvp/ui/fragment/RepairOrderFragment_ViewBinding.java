/*
 * Looks up the tab strip and pager in the source view and writes them into the fragment's fields;
 * unbind sets them back to null. unbind works only once, because it clears target, and a second
 * call throws IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.PagerSlidingTabStrip;

public class RepairOrderFragment_ViewBinding implements Unbinder {
    private RepairOrderFragment target;

    @UiThread
    public RepairOrderFragment_ViewBinding(RepairOrderFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or has another type, with a message naming the field.
        target.orderPagerTitleStrip = Utils.findRequiredViewAsType(source, R.id.order_pager_title_strip, "field 'orderPagerTitleStrip'", PagerSlidingTabStrip.class);
        target.orderViewPager = Utils.findRequiredViewAsType(source, R.id.order_view_pager, "field 'orderViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairOrderFragment target = this.target;
        // A cleared target means unbind already ran, so the repeat call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderPagerTitleStrip = null;
        target.orderViewPager = null;
    }
}
