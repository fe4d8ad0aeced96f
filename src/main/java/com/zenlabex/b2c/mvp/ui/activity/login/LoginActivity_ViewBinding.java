/*
 * Binds LoginActivity's fields to the views in the source view and routes clicks from eight views
 * to onViewClicked. The constructor fills the activity's fields and keeps its own reference to
 * every clickable view. unbind later clears those fields, removes each listener and drops the
 * references, and it may run only once per binding.
 */
package com.zenlabex.b2c.mvp.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

/**
 * Binds LoginActivity's views in act_login; every click target calls onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, including tv_go_register
   * and iv_cancel, which have no field on the activity.
   */
  private View tvPwdLoginView;

  private View tvSmsCodeLoginView;

  private View forgetPwdView;

  private View getSmsCodeView;

  private View tvLoginView;

  private View tvLoginChangeView;

  private View tvGoRegisterView;

  private View ivCancelView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source the activity's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onViewClicked'");
    target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    tvPwdLoginView = view;
    // The debouncing listener drops rapid repeat clicks, and onViewClicked receives the clicked
    // view so it can tell the targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_code_login, "field 'tvSmsCodeLogin' and method 'onViewClicked'");
    target.tvSmsCodeLogin = Utils.castView(view, R.id.tv_sms_code_login, "field 'tvSmsCodeLogin'", TextView.class);
    tvSmsCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and code inputs have no click handler, so they are found and cast in one step and
    // no view reference is kept.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etImportCode = Utils.findRequiredViewAsType(source, R.id.et_import_code, "field 'etImportCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = Utils.castView(view, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_sms_code, "field 'getSmsCode' and method 'onViewClicked'");
    target.getSmsCode = Utils.castView(view, R.id.get_sms_code, "field 'getSmsCode'", TextView.class);
    getSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's field is named in snake case, tv_login_change, unlike the other fields.
    view = Utils.findRequiredView(source, R.id.tv_login_change, "field 'tv_login_change' and method 'onViewClicked'");
    target.tv_login_change = Utils.castView(view, R.id.tv_login_change, "field 'tv_login_change'", TextView.class);
    tvLoginChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and iv_cancel only get a click listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_go_register, "method 'onViewClicked'");
    tvGoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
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
    LoginActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the views.
    target.tvPwdLogin = null;
    target.tvSmsCodeLogin = null;
    target.etPhoneNumber = null;
    target.etImportCode = null;
    target.forgetPwd = null;
    target.getSmsCode = null;
    target.tvLogin = null;
    target.tv_login_change = null;

    // Each listener is removed before the reference is dropped, so the views stop holding
    // listeners that point at the activity.
    tvPwdLoginView.setOnClickListener(null);
    tvPwdLoginView = null;
    tvSmsCodeLoginView.setOnClickListener(null);
    tvSmsCodeLoginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    getSmsCodeView.setOnClickListener(null);
    getSmsCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvLoginChangeView.setOnClickListener(null);
    tvLoginChangeView = null;
    tvGoRegisterView.setOnClickListener(null);
    tvGoRegisterView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
