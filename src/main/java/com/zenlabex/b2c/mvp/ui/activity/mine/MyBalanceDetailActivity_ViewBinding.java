/*
 * ButterKnife binding that copies the title, list and refresh views from a root view into
 * MyBalanceDetailActivity's fields and routes btn_back clicks to onViewClicked. unbind releases
 * those fields and the click listener, and it may run only once.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MyBalanceDetailActivity_ViewBinding implements Unbinder {
  private MyBalanceDetailActivity target;

  /**
   * Holds the back button so that unbind can remove its listener.
   */
  private View view2131296328;

  public MyBalanceDetailActivity_ViewBinding(MyBalanceDetailActivity target) {
    // Searches the window's decor view, which means the content must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public MyBalanceDetailActivity_ViewBinding(MyBalanceDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at this point instead of leaving the field
    // null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296328 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyBalanceDetailActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeRefresh = null;

    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
