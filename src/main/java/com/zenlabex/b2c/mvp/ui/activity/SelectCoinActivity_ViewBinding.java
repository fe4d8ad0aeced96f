/*
 * Finds the WebView wv_coin by id in the given root, or in the activity's decor view, assigns it
 * to the activity's field, and sets that field to null on unbind.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

/** @noinspection ALL*/
public class SelectCoinActivity_ViewBinding implements Unbinder {
  private SelectCoinActivity target;

  public SelectCoinActivity_ViewBinding(SelectCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCoinActivity_ViewBinding(SelectCoinActivity target, View source) {
    this.target = target;

    target.wv_coin = Utils.findRequiredViewAsType(source, R.id.wv_coin, "field 'wv_coin'", WebView.class);
  }

  @Override
  public void unbind() {
    SelectCoinActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_coin = null;
  }
}
