/*
 * Wires the order-confirmation layout to ConfirmOrderActivity. The constructor looks up each bound
 * view by id, stores it in the activity's field, and for each of the six ids in onViewClicked's
 * @OnClick list attaches a click listener that forwards to that method. Every lookup is required,
 * so a missing id or a wrong view type fails during binding rather than later. unbind reverses all
 * of it by clearing the activity's view fields and detaching every listener, and it may run only
 * once.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * These six fields each keep one clickable view so unbind can detach its listener; for btn_back,
   * tv_submit_order and rl_message they are the only reference, since the activity has no field
   * for those.
   */
  private View view2131296897;

  private View view2131298186;

  private View view2131297232;

  private View view2131296328;

  private View view2131298264;

  private View view2131297257;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent,
    // and castView does the same when the view is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", RelativeLayout.class);
    view2131296897 = view;
    // DebouncingOnClickListener drops clicks until the main thread runs its posted re-enable, so a
    // rapid double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderRealityPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_reality_price, "field 'tvOrderRealityPrice'", TextView.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    view2131298186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_face, "field 'rl_face' and method 'onViewClicked'");
    target.rl_face = Utils.castView(view, R.id.rl_face, "field 'rl_face'", TextView.class);
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_goods_classify = Utils.findRequiredViewAsType(source, R.id.tv_goods_classify, "field 'tv_goods_classify'", TextView.class);
    target.rl_goods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rl_goods'", RelativeLayout.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    // The back, submit and note views are bound for clicks only, with no activity field.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing covers only taps close together; the activity's mSubmitting flag keeps a second
    // order from being sent while one is pending.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClicked'");
    view2131298264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second call throws IllegalStateException because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views.
    target.tvTitle = null;
    target.tvContact = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.llContact = null;
    target.tvOrderRealityPrice = null;
    target.imgGoods = null;
    target.tvGoodsSpec = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNumber = null;
    target.tvFreight = null;
    target.tvMessage = null;
    target.tvTotalPrice = null;
    target.tvSelectAddress = null;
    target.rl_face = null;
    target.tv_goods_classify = null;
    target.rl_goods = null;
    target.rv_goods = null;

    // Removing each listener drops the view's reference back to the activity's click handler.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298186.setOnClickListener(null);
    view2131298186 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131298264.setOnClickListener(null);
    view2131298264 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
  }
}
