/*
 * Binds ChangePhoneActivity to its layout. It looks up the three edit fields and the title, and
 * sends taps on submit, back and send-code to onViewClicked. It keeps the clickable views so that
 * unbind can later clear the activity's fields and detach those listeners.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View view2131297589;

  private View view2131296328;

  private View view2131298196;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be in
   * place.
   */
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if an id is missing or has the wrong type, so the layout must
    // contain every one of these views.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The submit view is looked up once and serves both as the tvSubmit field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_action_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_action_submit, "field 'tvSubmit'", TextView.class);
    view2131297589 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap submits
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "method 'onViewClicked'");
    view2131298196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPhone = null;
    target.tvTitle = null;
    target.etCode = null;
    target.tvSubmit = null;

    // Listeners are removed from the stored views so they no longer hold the activity.
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131298196.setOnClickListener(null);
    view2131298196 = null;
  }
}
