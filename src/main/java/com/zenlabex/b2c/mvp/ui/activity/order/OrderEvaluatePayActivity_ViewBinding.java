/*
 * Binds OrderEvaluatePayActivity's view fields and click handlers. The constructor looks up each
 * view by ID under the source root, assigns it to the matching activity field and routes clicks on
 * the submit and back views to onViewClicked. unbind reverses this by nulling the fields and
 * detaching both listeners, and it may run only once per binding.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.NestedGridView;
import com.zenlabex.b2c.mvp.ui.widget.XLHRatingBar;

public class OrderEvaluatePayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks this binding as already released.
   */
  private OrderEvaluatePayActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View tvActionSubmitView;
  private View btnBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public OrderEvaluatePayActivity_ViewBinding(OrderEvaluatePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEvaluatePayActivity_ViewBinding(final OrderEvaluatePayActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw when the ID is absent under source; the description string
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_action_submit, "field 'tvActionSubmit' and method 'onViewClicked'");
    target.tvActionSubmit = Utils.castView(view, R.id.tv_action_submit, "field 'tvActionSubmit'", TextView.class);
    tvActionSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrderGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_order_goods_img, "field 'ivOrderGoodsImg'", ImageView.class);
    target.tvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'tvGoodsContent'", TextView.class);
    target.rlAboutGoods = Utils.findRequiredViewAsType(source, R.id.rl_about_goods, "field 'rlAboutGoods'", RelativeLayout.class);
    target.ratingBarSpeed = Utils.findRequiredViewAsType(source, R.id.rating_bar_speed, "field 'ratingBarSpeed'", XLHRatingBar.class);
    target.ratingBarStatus = Utils.findRequiredViewAsType(source, R.id.rating_bar_status, "field 'ratingBarStatus'", XLHRatingBar.class);
    target.ratingBarQuality = Utils.findRequiredViewAsType(source, R.id.rating_bar_quality, "field 'ratingBarQuality'", XLHRatingBar.class);
    target.etOrderPayEvaluate = Utils.findRequiredViewAsType(source, R.id.et_order_pay_evaluate, "field 'etOrderPayEvaluate'", EditText.class);
    target.nestGv = Utils.findRequiredViewAsType(source, R.id.nest_gv, "field 'nestGv'", NestedGridView.class);
    target.rlOrderPrice = Utils.findRequiredViewAsType(source, R.id.rl_order_price, "field 'rlOrderPrice'", RelativeLayout.class);
    target.tvRepairOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_repair_order_price, "field 'tvRepairOrderPrice'", TextView.class);
    // The back button has no field, only the click route.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderEvaluatePayActivity target = this.target;
    // A second unbind throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvActionSubmit = null;
    target.ivOrderGoodsImg = null;
    target.tvGoodsContent = null;
    target.rlAboutGoods = null;
    target.ratingBarSpeed = null;
    target.ratingBarStatus = null;
    target.ratingBarQuality = null;
    target.etOrderPayEvaluate = null;
    target.nestGv = null;
    target.rlOrderPrice = null;
    target.tvRepairOrderPrice = null;

    // Listeners are removed so the views no longer reference the activity through them.
    tvActionSubmitView.setOnClickListener(null);
    tvActionSubmitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
