/*
 * Binds the share row container and the four share buttons of a CommunityPlaySharePopupWindow from
 * a source view, and unbind clears them.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class CommunityPlaySharePopupWindow_ViewBinding implements Unbinder {
  private CommunityPlaySharePopupWindow target;

  public CommunityPlaySharePopupWindow_ViewBinding(CommunityPlaySharePopupWindow target,
      View source) {
    this.target = target;

    // Every id must exist in source with the matching class, or the lookup throws with the quoted
    // field name.
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.img_wx_circle = Utils.findRequiredViewAsType(source, R.id.img_wx_circle, "field 'img_wx_circle'", ImageButton.class);
    target.img_wx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'img_wx'", ImageButton.class);
    target.img_qq = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'img_qq'", ImageButton.class);
    target.img_qq_zone = Utils.findRequiredViewAsType(source, R.id.img_qq_zone, "field 'img_qq_zone'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CommunityPlaySharePopupWindow target = this.target;
    // Throws on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_share = null;
    target.img_wx_circle = null;
    target.img_wx = null;
    target.img_qq = null;
    target.img_qq_zone = null;
  }
}
