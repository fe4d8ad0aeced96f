/*
 * ButterKnife binding that finds CompleteDataActivity's views by id and stores them in the
 * activity's fields. It attaches debouncing click listeners to three of those views, and each
 * listener forwards to onViewClicked. Those three views are also kept here so unbind can detach
 * their listeners. unbind may run only once, and afterwards every bound field on the activity is
 * null.
 */
package com.zenlabex.b2c.mvp.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CompleteDataActivity_ViewBinding implements Unbinder {
  private CompleteDataActivity target;

  private View btnBackView;

  private View etServerProvisionView;

  private View tvConfirmView;

  public CompleteDataActivity_ViewBinding(CompleteDataActivity target) {
    // Binds against the window's decor view, so the layout must already be in that window;
    // findRequiredView fails on any id it cannot find.
    this(target, target.getWindow().getDecorView());
  }

  public CompleteDataActivity_ViewBinding(final CompleteDataActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it is used in the error raised
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvActionSubmit = Utils.findRequiredViewAsType(source, R.id.tv_action_submit, "field 'tvActionSubmit'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.ivDisplay = Utils.findRequiredViewAsType(source, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_server_provision, "field 'etServerProvision' and method 'onViewClicked'");
    target.etServerProvision = Utils.castView(view, R.id.et_server_provision, "field 'etServerProvision'", TextView.class);
    etServerProvisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteDataActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvActionSubmit = null;
    target.etName = null;
    target.etPwd = null;
    target.ivDisplay = null;
    target.etServerProvision = null;
    target.tvConfirm = null;

    // Detaching the listeners drops the anonymous classes that hold a reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    etServerProvisionView.setOnClickListener(null);
    etServerProvisionView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
