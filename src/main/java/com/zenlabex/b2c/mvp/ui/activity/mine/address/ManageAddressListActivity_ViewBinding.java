/*
 * Wires ManageAddressListActivity to its layout. The constructor looks up the title, submit, list
 * and refresh views by id and assigns them to the activity's fields. It routes clicks on the
 * submit, back and add-address views to onViewClicked. unbind undoes all of this once.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.address;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ManageAddressListActivity_ViewBinding implements Unbinder {
  private ManageAddressListActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners later.
   */
  private View view2131296328;

  private View view2131297589;

  private View view2131297597;

  public ManageAddressListActivity_ViewBinding(ManageAddressListActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAddressListActivity_ViewBinding(final ManageAddressListActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent or the view has the wrong type, and the
    // message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_submit, "field 'tvActionSubmit' and method 'onViewClicked'");
    target.tvActionSubmit = Utils.castView(view, R.id.tv_action_submit, "field 'tvActionSubmit'", TextView.class);
    view2131297589 = view;
    // A debouncing listener filters out rapid repeat clicks, so a double tap is handled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    ManageAddressListActivity target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later unbind call fails the null check above.
    this.target = null;

    target.tvTitle = null;
    target.tvActionSubmit = null;
    target.recyclerView = null;
    target.swipe_refresh = null;

    view2131297589.setOnClickListener(null);
    view2131297589 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;
  }
}
