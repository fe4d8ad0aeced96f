/*
 * Binds the sort popup's three option labels and its reset and confirm buttons to the popup's
 * fields by view id, and clears those fields on unbind.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class SearchGoodsTotalPopup_ViewBinding implements Unbinder {
  private SearchGoodsTotalPopup target;

  @UiThread
  public SearchGoodsTotalPopup_ViewBinding(SearchGoodsTotalPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not a TextView, so
    // construction stops at the first missing view.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be nulled before the fields are cleared; a second unbind finds it
    // null and throws.
    SearchGoodsTotalPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total = null;
    target.tv_new = null;
    target.tv_free = null;
    target.tv_reset = null;
    target.tv_confirm = null;
  }
}
