/*
 * Binds the feedback screen's views to the activity's fields. Clicks on the submit and back views
 * are routed into onViewClicked, which switches on the view id. The submit view is both a field
 * and a click source, while the back view only gets a listener, so it is held just in btnBackView.
 * unbind clears the fields and detaches both listeners.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MyOpinionBackActivity_ViewBinding implements Unbinder {
  private MyOpinionBackActivity target;

  /**
   * Both click views are kept here so unbind can remove their listeners after the activity's own
   * fields are nulled.
   */
  private View tvActionSubmitView;

  private View btnBackView;

  @UiThread
  public MyOpinionBackActivity_ViewBinding(MyOpinionBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOpinionBackActivity_ViewBinding(final MyOpinionBackActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up as a plain View first so the same reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_action_submit, "field 'tvActionSubmit' and method 'onViewClicked'");
    target.tvActionSubmit = Utils.castView(view, R.id.tv_action_submit, "field 'tvActionSubmit'", TextView.class);
    tvActionSubmitView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread. This
    // keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_picture_1 = Utils.findRequiredViewAsType(source, R.id.tv_picture_1, "field 'tv_picture_1'", TextView.class);
    target.gv_picture_1 = Utils.findRequiredViewAsType(source, R.id.gv_picture_1, "field 'gv_picture_1'", GridView.class);
    target.etBaseContent = Utils.findRequiredViewAsType(source, R.id.et_base_content, "field 'etBaseContent'", EditText.class);
    target.tv_word_count = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tv_word_count'", TextView.class);
    // The back view has no matching field, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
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
    MyOpinionBackActivity target = this.target;
    // A second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvActionSubmit = null;
    target.tv_picture_1 = null;
    target.gv_picture_1 = null;
    target.etBaseContent = null;
    target.tv_word_count = null;

    // Removing the listeners drops the references that the anonymous listener classes hold back to
    // the activity.
    tvActionSubmitView.setOnClickListener(null);
    tvActionSubmitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
