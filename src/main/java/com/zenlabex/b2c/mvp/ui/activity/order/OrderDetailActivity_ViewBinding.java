/*
 * Connects OrderDetailActivity's annotated fields to views found by id under a root view, and
 * routes clicks on six views to target.onViewClicked. Every lookup is required, so a missing id or
 * wrong view type fails in the constructor. The views that receive clicks are also kept in private
 * fields. unbind can then clear their listeners after it has nulled the activity's fields. A
 * binding can be unbound only once.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.TabPageIndicator;
import com.zenlabex.b2c.R;

/**
 * Binds OrderDetailActivity's views in act_order_detail; the back buttons, the transfer button,
 * the notice bar, complaint and service call onViewClicked.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a second unbind uses that null to throw.
   */
  private OrderDetailActivity target;

  /**
   * This field and the five after it keep the clickable views so that unbind can remove listeners
   * that hold the target.
   */
  private View btnBackView;

  private View ivChangeView;

  private View ivLeftView;

  private View tvComplaintView;

  private View tvServiceView;

  private View llNoticeView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all lookups; the target is final so the anonymous click listeners can capture it.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing. castView then
    // checks the type, so the field is always a non-null ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClicked'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field are found and cast in one step; none of these gets a listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'onViewClicked'");
    target.iv_change = Utils.castView(view, R.id.iv_change, "field 'iv_change'", ImageView.class);
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onViewClicked'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_spare = Utils.findRequiredViewAsType(source, R.id.ll_spare, "field 'll_spare'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rl_action = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'rl_action'", LinearLayout.class);
    target.rl_order = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
    target.tpi_type = Utils.findRequiredViewAsType(source, R.id.tpi_type, "field 'tpi_type'", TabPageIndicator.class);
    target.vp_type = Utils.findRequiredViewAsType(source, R.id.vp_type, "field 'vp_type'", ViewPager.class);
    target.tvBtnOne = Utils.findRequiredViewAsType(source, R.id.tv_btn_one, "field 'tvBtnOne'", TextView.class);
    target.tvBtnTwo = Utils.findRequiredViewAsType(source, R.id.tv_btn_two, "field 'tvBtnTwo'", TextView.class);
    target.tvBtnThr = Utils.findRequiredViewAsType(source, R.id.tv_btn_thr, "field 'tvBtnThr'", TextView.class);
    target.tvBtnFou = Utils.findRequiredViewAsType(source, R.id.tv_btn_fou, "field 'tvBtnFou'", TextView.class);
    target.tvBtnFiv = Utils.findRequiredViewAsType(source, R.id.tv_btn_fiv, "field 'tvBtnFiv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complaint, "field 'tv_complaint' and method 'onViewClicked'");
    target.tv_complaint = Utils.castView(view, R.id.tv_complaint, "field 'tv_complaint'", TextView.class);
    tvComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onViewClicked'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebViewDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWebViewDetail'", WebView.class);
    // ll_notice is bound only for its click and not stored on the activity, so the private
    // llNoticeView is its sole reference here.
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    llNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor, so the activity no longer points at its views
    // after unbinding.
    target.btn_back = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.ivAction = null;
    target.iv_change = null;
    target.iv_left = null;
    target.ll_root = null;
    target.ll_spare = null;
    target.ll_title = null;
    target.rl_action = null;
    target.rl_order = null;
    target.tpi_type = null;
    target.vp_type = null;
    target.tvBtnOne = null;
    target.tvBtnTwo = null;
    target.tvBtnThr = null;
    target.tvBtnFou = null;
    target.tvBtnFiv = null;
    target.tv_complaint = null;
    target.tv_number = null;
    target.tv_service = null;
    target.mWebViewDetail = null;

    // Removing each listener drops the captured target, so the views no longer keep the activity
    // reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvComplaintView.setOnClickListener(null);
    tvComplaintView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
  }
}
