/*
 * Binds the splash activity's views by ID and wires the open button to onViewClicked. The button
 * view is kept in btnOpenView so unbind can detach its click listener. unbind nulls the target and
 * every bound field, and throws if called twice.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.IconPageIndicator;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View btnOpenView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.ipiGuide = Utils.findRequiredViewAsType(source, R.id.ipi_guide, "field 'ipiGuide'", IconPageIndicator.class);
    // The button is fetched as a plain View first because the same reference is needed for the
    // listener and for detaching it later; it is then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    btnOpenView = view;
    // The debouncing listener ignores a repeat tap that comes before the first one is handled, so
    // a quick double tap opens MainActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flGuide = Utils.findRequiredViewAsType(source, R.id.fl_guide, "field 'flGuide'", FrameLayout.class);
    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    target.cl_welcome = Utils.findRequiredView(source, R.id.cl_welcome, "field 'cl_welcome'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.ipiGuide = null;
    target.btnOpen = null;
    target.flGuide = null;
    target.ivWelcome = null;
    target.cl_welcome = null;

    // Detaching the listener stops the button from keeping the activity reachable through this
    // listener after unbinding.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
  }
}
