/*
 * Looks up the title, recycler view and refresh layout by id under a root view and assigns them to
 * the activity's fields, failing if any is missing or of the wrong type. It also finds the back
 * button and routes its clicks to onViewClicked. It keeps that button in its own field so unbind
 * can detach the listener as well as null the activity's fields.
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

public class MyFeelBackActivity_ViewBinding implements Unbinder {
  private MyFeelBackActivity target;

  private View btnBackView;

  @UiThread
  public MyFeelBackActivity_ViewBinding(MyFeelBackActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFeelBackActivity_ViewBinding(final MyFeelBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // A debouncing listener is used, so rapid repeated taps on back reach onViewClicked only once
    // per debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFeelBackActivity target = this.target;
    // Clearing target first means a second unbind fails here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeRefresh = null;

    // The listener is removed because the button view holds it, and through it the activity, until
    // the view itself goes away.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
