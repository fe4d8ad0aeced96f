/*
 * Fills each of the thirteen view fields of SpotWorkActivity by looking up its id under a root
 * view, and clears those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup throws if the view is missing or has the wrong
 * type, so the layout must contain every id listed.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class SpotWorkActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and then set to null, so that a second unbind can be detected.
   */
  private SpotWorkActivity target;

  @UiThread
  public SpotWorkActivity_ViewBinding(SpotWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotWorkActivity_ViewBinding(SpotWorkActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error thrown when the lookup fails.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tv_marks = Utils.findRequiredViewAsType(source, R.id.tv_marks, "field 'tv_marks'", TextView.class);
    target.tv_solve = Utils.findRequiredViewAsType(source, R.id.tv_solve, "field 'tv_solve'", TextView.class);
    target.tv_words = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tv_words'", TextView.class);
    target.rv_media = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rv_media'", RecyclerView.class);
    target.tv_cause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tv_cause'", TextView.class);
    target.tv_click = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tv_click'", TextView.class);
    target.ll_guide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
    target.wv_guide = Utils.findRequiredViewAsType(source, R.id.wv_guide, "field 'wv_guide'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotWorkActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, and any use after unbind sees null rather than stale
    // views.
    target.iv_left = null;
    target.iv_chat = null;
    target.iv_call = null;
    target.rv_title = null;
    target.tv_check = null;
    target.tv_marks = null;
    target.tv_solve = null;
    target.tv_words = null;
    target.rv_media = null;
    target.tv_cause = null;
    target.tv_click = null;
    target.ll_guide = null;
    target.wv_guide = null;
  }
}
