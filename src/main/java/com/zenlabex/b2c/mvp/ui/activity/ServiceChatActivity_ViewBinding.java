/*
 * Assigns the chat activity's package-private wv_chat field from the layout when
 * ButterKnife.bind(this) runs, searching from the window's decor view in the one-argument
 * constructor. unbind nulls it again and throws if called a second time.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvovio.fast.hollyucjar.XMWebView;
import com.zenlabex.b2c.R;

public class ServiceChatActivity_ViewBinding implements Unbinder {
  private ServiceChatActivity target;

  public ServiceChatActivity_ViewBinding(ServiceChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceChatActivity_ViewBinding(ServiceChatActivity target, View source) {
    this.target = target;

    // Throws if the layout has no wv_chat view or it is not an XMWebView.
    target.wv_chat = Utils.findRequiredViewAsType(source, R.id.wv_chat, "field 'wv_chat'", XMWebView.class);
  }

  @Override
  public void unbind() {
    ServiceChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_chat = null;
  }
}
