/*
 * Connects AnyCallCardDetailActivity's thirteen view fields to its layout; ButterKnife.bind(this)
 * in the activity finds this class by name. The constructor looks up each id and casts it to the
 * field's type, and unbind nulls every field again and refuses a second call. Both the
 * card-and-password section and the ticket section are bound here, whichever of them the activity
 * later shows.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class AnyCallCardDetailActivity_ViewBinding implements Unbinder {
  private AnyCallCardDetailActivity target;

  public AnyCallCardDetailActivity_ViewBinding(AnyCallCardDetailActivity target) {
    // Without an explicit source view, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AnyCallCardDetailActivity_ViewBinding(AnyCallCardDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted field
    // name only labels that error.
    target.tv_original = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tv_original'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_payments = Utils.findRequiredViewAsType(source, R.id.tv_payments, "field 'tv_payments'", TextView.class);
    target.rl_secret = Utils.findRequiredViewAsType(source, R.id.rl_secret, "field 'rl_secret'", RelativeLayout.class);
    target.tv_titles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tv_titles'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_secret = Utils.findRequiredViewAsType(source, R.id.tv_secret, "field 'tv_secret'", TextView.class);
    target.rl_ticket = Utils.findRequiredViewAsType(source, R.id.rl_ticket, "field 'rl_ticket'", RelativeLayout.class);
    target.tv_ticket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tv_ticket'", TextView.class);
    target.iv_bacode = Utils.findRequiredViewAsType(source, R.id.iv_bacode, "field 'iv_bacode'", ImageView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    AnyCallCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw.
    this.target = null;

    target.tv_original = null;
    target.tv_discount = null;
    target.tv_payments = null;
    target.rl_secret = null;
    target.tv_titles = null;
    target.tv_number = null;
    target.tv_secret = null;
    target.rl_ticket = null;
    target.tv_ticket = null;
    target.iv_bacode = null;
    target.iv_qrcode = null;
    target.tv_copy = null;
    target.tv_info = null;
  }
}
