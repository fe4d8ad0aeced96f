/*
 * Binds UserHomeFragment's view fields to views in source, and routes clicks on the back button,
 * the submit text, the add-contact row and the IM row to onClickedView. Each lookup fails with an
 * error that names the field or method if the view is missing or has the wrong type. Clickable
 * views are also kept in this binding's own fields, so unbind can detach their listeners after
 * nulling the fragment's fields. unbind may run only once.
 */
package com.zenlabex.b2c.mvp.ui.fragment.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class UserHomeFragment_ViewBinding implements Unbinder {
  private UserHomeFragment target;

  /**
   * These four views keep their listeners after the fragment's fields are cleared, so they are
   * held here to detach them in unbind.
   */
  private View btnBackView;

  private View tvActionSubmitView;

  private View rlAddContactView;

  private View rlImView;

  public UserHomeFragment_ViewBinding(final UserHomeFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    View view;
    // The description string is used only in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClickedView'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops a second quick tap, so onClickedView is not called twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_submit, "field 'tv_action_submit' and method 'onClickedView'");
    target.tv_action_submit = Utils.castView(view, R.id.tv_action_submit, "field 'tv_action_submit'", TextView.class);
    tvActionSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.tvAddContact = Utils.findRequiredViewAsType(source, R.id.tv_add_contact, "field 'tvAddContact'", TextView.class);
    // The add-contact and IM rows have no field on the fragment and are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.rl_add_contact, "method 'onClickedView'");
    rlAddContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_IM, "method 'onClickedView'");
    rlImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserHomeFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.topLayout = null;
    target.btn_back = null;
    target.tv_action_submit = null;
    target.bottomLayout = null;
    target.tvAddContact = null;

    // The anonymous listeners capture target, so they are removed here to stop the views from
    // keeping the fragment reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvActionSubmitView.setOnClickListener(null);
    tvActionSubmitView = null;
    rlAddContactView.setOnClickListener(null);
    rlAddContactView = null;
    rlImView.setOnClickListener(null);
    rlImView = null;
  }
}
