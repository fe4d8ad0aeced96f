/*
 * Binds the three option text views of MapNavigationPopupWindow by resource id and clears them
 * again on unbind. Each lookup throws if the id is missing or has another type. unbind throws on a
 * second call because the first call nulls the stored target.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MapNavigationPopupWindow_ViewBinding implements Unbinder {
  private MapNavigationPopupWindow target;

  public MapNavigationPopupWindow_ViewBinding(MapNavigationPopupWindow target, View source) {
    this.target = target;

    target.tv_bd = Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tv_bd'", TextView.class);
    target.tv_gd = Utils.findRequiredViewAsType(source, R.id.tv_gd, "field 'tv_gd'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    MapNavigationPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bd = null;
    target.tv_gd = null;
    target.tv_cancel = null;
  }
}
