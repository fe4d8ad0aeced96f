/*
 * Connects GoodsDetailActivity to its layout. The constructor finds each view by id, casts it to
 * the expected widget type and stores it in a field of the activity, then routes clicks on seven
 * views to the activity's single onViewClicked handler. Three of those clickable views also get
 * fields; the back, more, message and collect buttons get listeners only. unbind clears every
 * field and detaches every listener, and it may run only once, so each clickable view stays
 * referenced here until then.
 */
package com.zenlabex.b2c.mvp.ui.activity.home.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.ObservableWebView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private GoodsDetailActivity target;

  /**
   * The seven clickable views, held so unbind can remove their listeners; the four without
   * activity fields are reachable from here only through these.
   */
  private View tvManageView;
  private View tvManageAllView;
  private View tvSubmitView;
  private View btnBackView;
  private View btnMoreView;
  private View rlMessageView;
  private View rlCollectView;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view, so ids anywhere in the activity's window are searched.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class, and it names the field in the message.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // The layout must use ObservableWebView, or a subclass of it, for wb_goods_detail, or binding
    // throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_goods_detail, "field 'mWebView'", ObservableWebView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    // The rl_fenxiao id must refer to a TextView or subclass, otherwise binding throws.
    target.rl_fenxiao = Utils.findRequiredViewAsType(source, R.id.rl_fenxiao, "field 'rl_fenxiao'", TextView.class);
    // tv_manage is both stored in a field and clickable, so it is fetched first as a plain View,
    // then cast, then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    // The debouncing wrapper filters rapid repeated clicks before passing the clicked view on;
    // onViewClicked tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llManage = Utils.findRequiredViewAsType(source, R.id.ll_manage, "field 'llManage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manage_all, "field 'tvManageAll' and method 'onViewClicked'");
    target.tvManageAll = Utils.castView(view, R.id.tv_manage_all, "field 'tvManageAll'", TextView.class);
    tvManageAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A container and seven text views, all bound without click handling.
    target.ll_distribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'll_distribution'", LinearLayout.class);
    target.tv_distribution_service = Utils.findRequiredViewAsType(source, R.id.tv_distribution_service, "field 'tv_distribution_service'", TextView.class);
    target.tv_distribution_add = Utils.findRequiredViewAsType(source, R.id.tv_distribution_add, "field 'tv_distribution_add'", TextView.class);
    target.tv_distribution_cart = Utils.findRequiredViewAsType(source, R.id.tv_distribution_cart, "field 'tv_distribution_cart'", TextView.class);
    target.tv_distribution_number = Utils.findRequiredViewAsType(source, R.id.tv_distribution_number, "field 'tv_distribution_number'", TextView.class);
    target.tv_distribution_join = Utils.findRequiredViewAsType(source, R.id.tv_distribution_join, "field 'tv_distribution_join'", TextView.class);
    target.tv_distribution_buy = Utils.findRequiredViewAsType(source, R.id.tv_distribution_buy, "field 'tv_distribution_buy'", TextView.class);
    target.tv_distribution_sell = Utils.findRequiredViewAsType(source, R.id.tv_distribution_sell, "field 'tv_distribution_sell'", TextView.class);
    target.tv_jjks = Utils.findRequiredViewAsType(source, R.id.tv_jjks, "field 'tv_jjks'", TextView.class);
    // A container and two text views, with no click handling bound here.
    target.ll_activity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    target.tv_activity_service = Utils.findRequiredViewAsType(source, R.id.tv_activity_service, "field 'tv_activity_service'", TextView.class);
    target.tv_activity_buy = Utils.findRequiredViewAsType(source, R.id.tv_activity_buy, "field 'tv_activity_buy'", TextView.class);
    // The message input box and its container, followed by the fl_manage frame.
    target.etMessageInput = Utils.findRequiredViewAsType(source, R.id.et_message_input, "field 'etMessageInput'", EditText.class);
    target.rlMessageInput = Utils.findRequiredViewAsType(source, R.id.rl_message_input, "field 'rlMessageInput'", RelativeLayout.class);
    target.flManage = Utils.findRequiredViewAsType(source, R.id.fl_manage, "field 'flManage'", FrameLayout.class);
    // tv_submit is the last view that gets both a field and a listener; the four views after it
    // get only listeners.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is written for btn_back, so the activity reaches it only through onViewClicked's
    // argument.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; once it is reached, every required id has resolved, since any missing one
    // would already have thrown.
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'onViewClicked'");
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and removes listeners so the views no longer call back into
   * the activity.
   */
  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_share = null;
    target.mWebView = null;
    target.ivCollect = null;
    target.rl_fenxiao = null;
    target.tvManage = null;
    target.llManage = null;
    target.tvManageAll = null;
    target.ll_distribution = null;
    target.tv_distribution_service = null;
    target.tv_distribution_add = null;
    target.tv_distribution_cart = null;
    target.tv_distribution_number = null;
    target.tv_distribution_join = null;
    target.tv_distribution_buy = null;
    target.tv_distribution_sell = null;
    target.tv_jjks = null;
    target.ll_activity = null;
    target.tv_activity_service = null;
    target.tv_activity_buy = null;
    target.etMessageInput = null;
    target.rlMessageInput = null;
    target.flManage = null;
    target.tvSubmit = null;

    // Each listener is removed before its view reference is dropped, because the view can no
    // longer be reached from here afterwards.
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    tvManageAllView.setOnClickListener(null);
    tvManageAllView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
  }
}
