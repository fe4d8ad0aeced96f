/*
 * Binds MyForumActivity's tpi_classify and vp_classify fields to views found by id in a source
 * view, which is the window decor view by default. The lookup fails if either view is missing or
 * of the wrong type. unbind clears both fields and may run only once.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.viewpagerindicator.TabPageIndicator;

public class MyForumActivity_ViewBinding implements Unbinder {
    private MyForumActivity target;

    public MyForumActivity_ViewBinding(MyForumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyForumActivity_ViewBinding(MyForumActivity target, View source) {
        this.target = target;

        target.tpi_classify = Utils.findRequiredViewAsType(source, R.id.tpi_classify, "field 'tpi_classify'", TabPageIndicator.class);
        target.vp_classify = Utils.findRequiredViewAsType(source, R.id.vp_classify, "field 'vp_classify'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyForumActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tpi_classify = null;
        target.vp_classify = null;
    }
}
