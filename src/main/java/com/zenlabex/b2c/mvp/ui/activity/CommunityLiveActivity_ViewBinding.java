/*
 * Binds the seven view fields of CommunityLiveActivity by id: the live SurfaceView, the avatar and
 * chat lists, the viewer count text, the message input, and the switch and toggle controls. unbind
 * nulls all of them again. The one-argument constructor searches under the activity window's decor
 * view, and the other searches under any given root. A missing id or wrong view type makes
 * findRequiredViewAsType fail and name the field.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CommunityLiveActivity_ViewBinding implements Unbinder {
  private CommunityLiveActivity target;

  public CommunityLiveActivity_ViewBinding(CommunityLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityLiveActivity_ViewBinding(CommunityLiveActivity target, View source) {
    this.target = target;

    target.sv_live = Utils.findRequiredViewAsType(source, R.id.sv_live, "field 'sv_live'", SurfaceView.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    target.rv_avatar = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'rv_avatar'", RecyclerView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.rv_chat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rv_chat'", RecyclerView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.iv_toggle = Utils.findRequiredViewAsType(source, R.id.iv_toggle, "field 'iv_toggle'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommunityLiveActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_live = null;
    target.tv_switch = null;
    target.rv_avatar = null;
    target.tv_number = null;
    target.rv_chat = null;
    target.et_message = null;
    target.iv_toggle = null;
  }
}
