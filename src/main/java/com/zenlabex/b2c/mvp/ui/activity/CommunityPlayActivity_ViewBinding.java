/*
 * Fills the nine view fields of CommunityPlayActivity by looking each id up under a root view, and
 * clears them in unbind. They cover the playback SurfaceView, the name, avatar and count views,
 * the avatar and chat lists, the message box, and the share and collect buttons. Every lookup is
 * required, so binding must happen after the layout that holds these ids is in place. After unbind
 * the target reference is null, and a repeat call throws IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CommunityPlayActivity_ViewBinding implements Unbinder {
  private CommunityPlayActivity target;

  @UiThread
  public CommunityPlayActivity_ViewBinding(CommunityPlayActivity target) {
    // Uses the window's decor view as the search root, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityPlayActivity_ViewBinding(CommunityPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field.
    target.sv_play = Utils.findRequiredViewAsType(source, R.id.sv_play, "field 'sv_play'", SurfaceView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.rv_avatar = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'rv_avatar'", RecyclerView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.rv_chat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rv_chat'", RecyclerView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommunityPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches a second unbind.
    this.target = null;

    target.sv_play = null;
    target.tv_name = null;
    target.iv_avatar = null;
    target.rv_avatar = null;
    target.tv_number = null;
    target.rv_chat = null;
    target.et_message = null;
    target.iv_share = null;
    target.iv_collect = null;
  }
}
