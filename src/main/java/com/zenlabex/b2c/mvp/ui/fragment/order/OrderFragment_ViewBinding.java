/*
 * Connects OrderFragment's header buttons, radio group and child container to its inflated layout.
 * Taps on go_home and iv_more are both sent to onViewClicked with the tapped view, which tells
 * them apart by id. unbind works once: it nulls all six fields and detaches both click listeners.
 */
package com.zenlabex.b2c.mvp.ui.fragment.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * These two fields keep the clickable views, go_home and iv_more, so unbind can detach their
   * listeners.
   */
  private View view2131296589;

  private View view2131296753;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // One lookup gives both the click target and, after castView, the typed ImageView field.
    view = Utils.findRequiredView(source, R.id.go_home, "field 'goHome' and method 'onViewClicked'");
    target.goHome = Utils.castView(view, R.id.go_home, "field 'goHome'", ImageView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that the single onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.rbOrderPayment = Utils.findRequiredViewAsType(source, R.id.rb_order_payment, "field 'rbOrderPayment'", RadioButton.class);
    target.rbOrderGathering = Utils.findRequiredViewAsType(source, R.id.rb_order_gathering, "field 'rbOrderGathering'", RadioButton.class);
    target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", RadioGroup.class);
    // iv_more is bound the same way; onViewClicked opens the category popup for it.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.goHome = null;
    target.rbOrderPayment = null;
    target.rbOrderGathering = null;
    target.rgOrder = null;
    target.ivMore = null;
    target.fragmentContainer = null;

    // Detaching the listeners drops their references to the fragment, so the views no longer hold
    // it.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
  }
}
