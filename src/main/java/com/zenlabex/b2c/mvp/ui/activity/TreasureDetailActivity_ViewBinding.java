/*
 * Connects TreasureDetailActivity's view fields to the views with matching ids, and clears them on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches the given root. findRequiredViewAsType throws when a required view is
 * missing, naming the field in its message.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class TreasureDetailActivity_ViewBinding implements Unbinder {
  private TreasureDetailActivity target;

  public TreasureDetailActivity_ViewBinding(TreasureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TreasureDetailActivity_ViewBinding(TreasureDetailActivity target, View source) {
    this.target = target;

    target.wv_treasure = Utils.findRequiredViewAsType(source, R.id.wv_treasure, "field 'wv_treasure'", WebView.class);
    target.ll_function = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'll_function'", LinearLayout.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.tv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart, "field 'tv_shopping_cart'", TextView.class);
    target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    TreasureDetailActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.wv_treasure = null;
    target.ll_function = null;
    target.tv_service = null;
    target.tv_call = null;
    target.tv_message = null;
    target.tv_apply = null;
    target.tv_shopping_cart = null;
    target.rl_message = null;
    target.et_message = null;
    target.tv_submit = null;
  }
}
