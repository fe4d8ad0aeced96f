/*
 * Links three views of MainActivity to its fields by resource id at bind time, failing if any of
 * them is missing or has the wrong type, and sets those fields back to null on unbind.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tab_point = Utils.findRequiredViewAsType(source, R.id.tab_point, "field 'tab_point'", ImageView.class);
    target.tab_message = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'tab_message'", ImageView.class);
    target.mainBottonSwitcherContainer = Utils.findRequiredViewAsType(source, R.id.main_bottome_switcher_container, "field 'mainBottonSwitcherContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_point = null;
    target.tab_message = null;
    target.mainBottonSwitcherContainer = null;
  }
}
