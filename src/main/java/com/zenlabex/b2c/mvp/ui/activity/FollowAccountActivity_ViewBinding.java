/*
 * Attaches FollowAccountActivity's follow text view and WebView from a view tree to its fields and
 * nulls them in unbind. Without an explicit root the window's decor view is searched, and each
 * lookup throws if the id is missing or the view is of another type.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class FollowAccountActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind so a second call throws.
   */
  private FollowAccountActivity target;

  @UiThread
  public FollowAccountActivity_ViewBinding(FollowAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowAccountActivity_ViewBinding(FollowAccountActivity target, View source) {
    this.target = target;

    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.wv_follow = Utils.findRequiredViewAsType(source, R.id.wv_follow, "field 'wv_follow'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_follow = null;
    target.wv_follow = null;
  }
}
