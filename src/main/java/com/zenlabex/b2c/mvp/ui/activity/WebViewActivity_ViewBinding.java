/*
 * Ties WebViewActivity's view fields and click handler to the inflated layout in ButterKnife's
 * binding style. The constructor looks up each view by id and casts it through Utils, and attaches
 * debounced click listeners that call onViewClicked on the activity. unbind reverses this by
 * nulling the fields and listeners, and it may run only once.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.ProgressWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the bindings as cleared.
   */
  private WebViewActivity target;

  /**
   * Kept so unbind can remove the listener.
   */
  private View btnBackView;

  private View ivActionView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches the activity's whole decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'onViewClicked'");
    target.ivAction = Utils.castView(view, R.id.iv_action, "field 'ivAction'", ImageView.class);
    ivActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.progress_wv, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call throws instead of touching nulled fields.
    this.target = null;

    target.rl_title = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.mWebView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivActionView.setOnClickListener(null);
    ivActionView = null;
  }
}
