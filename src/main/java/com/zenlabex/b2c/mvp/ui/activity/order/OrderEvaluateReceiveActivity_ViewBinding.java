/*
 * Binds the OrderEvaluateReceiveActivity layout's views to the activity's fields and wires two
 * click handlers, then undoes all of it in unbind. The constructor looks each view up under the
 * source view, which is the window's decor view by default. It keeps the two clickable views in
 * fields so their listeners can be cleared later, and it sends both clicks to
 * target.onViewClicked. unbind may run only once per binding.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.XLHRatingBar;

public class OrderEvaluateReceiveActivity_ViewBinding implements Unbinder {
  private OrderEvaluateReceiveActivity target;

  private View view2131297589;

  private View view2131296328;

  @UiThread
  public OrderEvaluateReceiveActivity_ViewBinding(OrderEvaluateReceiveActivity target) {
    // Searching the decor view covers the whole window, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluateReceiveActivity_ViewBinding(final OrderEvaluateReceiveActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The submit view is both a field and a click source, so it is fetched untyped first and cast
    // separately; the message names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_action_submit, "field 'tvActionSubmit' and method 'onViewClicked'");
    target.tvActionSubmit = Utils.castView(view, R.id.tv_action_submit, "field 'tvActionSubmit'", TextView.class);
    view2131297589 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has
    // settled, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivOrderGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_order_goods_img, "field 'ivOrderGoodsImg'", ImageView.class);
    target.tvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'tvGoodsContent'", TextView.class);
    target.rlAboutGoods = Utils.findRequiredViewAsType(source, R.id.rl_about_goods, "field 'rlAboutGoods'", RelativeLayout.class);
    target.ratingBarEvaluate = Utils.findRequiredViewAsType(source, R.id.rating_bar_evaluate, "field 'ratingBarEvaluate'", XLHRatingBar.class);
    // The back button has no field in the activity; it is kept only in view2131296328 so that its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateReceiveActivity target = this.target;
    // The first call nulls target, so a second call fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvActionSubmit = null;
    target.ivOrderGoodsImg = null;
    target.tvGoodsContent = null;
    target.rlAboutGoods = null;
    target.ratingBarEvaluate = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
