/*
 * Connects MyIssueSecondHandActivity's title, list and refresh views to its fields and routes
 * back-button clicks to onViewClicked. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any given root; a missing required view fails through
 * Utils at bind time. unbind may run only once: it nulls the activity fields, detaches the
 * back-button listener and drops its own references.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MyIssueSecondHandActivity_ViewBinding implements Unbinder {
	private MyIssueSecondHandActivity target;

	/**
	 * Keeps the back-button view so unbind can remove its click listener.
	 */
	private View view2131296328;

	@UiThread
	public MyIssueSecondHandActivity_ViewBinding(MyIssueSecondHandActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyIssueSecondHandActivity_ViewBinding(final MyIssueSecondHandActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
		view2131296328 = view;
		// The debouncing listener drops rapid repeat clicks before calling onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MyIssueSecondHandActivity target = this.target;
		// A second unbind throws because target was cleared by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.recyclerView = null;
		target.swipeRefresh = null;

		view2131296328.setOnClickListener(null);
		view2131296328 = null;
	}
}
