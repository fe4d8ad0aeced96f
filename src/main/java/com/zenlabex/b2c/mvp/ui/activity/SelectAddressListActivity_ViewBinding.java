/*
 * Binds five fields of SelectAddressListActivity by id in a root view and sends clicks on four
 * views (the submit action, rl_face, the back button and the add-address button) to onViewClicked
 * through DebouncingOnClickListener. Each clickable view is kept in its own field so unbind can
 * remove its listener later. unbind nulls the target's fields, detaches the four listeners and
 * throws if it is called a second time.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class SelectAddressListActivity_ViewBinding implements Unbinder {
    private SelectAddressListActivity target;

    /**
     * These fields exist only so unbind can detach the click listeners; two of the views also have
     * target fields, btn_back and tv_add_address do not.
     */
    private View view2131297232;
    private View view2131297589;
    private View view2131296328;
    private View view2131297597;

    public SelectAddressListActivity_ViewBinding(SelectAddressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectAddressListActivity_ViewBinding(final SelectAddressListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView then castView keeps the raw view for the listener and the typed view
        // for the field; the message names both the field and the method in case the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.tv_action_submit, "field 'tvActionSubmit' and method 'onViewClicked'");
        target.tvActionSubmit = Utils.castView(view, R.id.tv_action_submit, "field 'tvActionSubmit'", TextView.class);
        view2131297589 = view;
        // DebouncingOnClickListener ignores rapid repeated clicks before calling doClick, so one
        // tap cannot trigger onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_face, "field 'rl_face' and method 'onViewClicked'");
        target.rl_face = Utils.castView(view, R.id.rl_face, "field 'rl_face'", TextView.class);
        view2131297232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        // Bound only for its click; the activity has no field for the back button.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Also click-only; onViewClicked opens the add-address screen for this id.
        view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onViewClicked'");
        view2131297597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectAddressListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the target's fields first, then the click listeners below.
        target.tvTitle = null;
        target.tvActionSubmit = null;
        target.rl_face = null;
        target.recyclerView = null;
        target.swipe_refresh = null;

        // Removing each listener drops the anonymous listener's hold on the target activity before
        // the view field is cleared.
        view2131297589.setOnClickListener(null);
        view2131297589 = null;
        view2131297232.setOnClickListener(null);
        view2131297232 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131297597.setOnClickListener(null);
        view2131297597 = null;
    }
}
