/*
 * Binds MyFragment's views by resource id into its fields when built with the fragment and its
 * inflated root, and unbind clears every field set here. The bound views are the header, info and
 * tool rows, balance rows each paired with a text view, three recycler views, a store row, and the
 * order row with five status labels.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; after unbind it is null, which marks the binding as
   * cleared.
   */
  private MyFragment target;

  /**
   * source must be a root that contains every id below. All lookups run here in the constructor,
   * so the fragment's fields can be used as soon as it returns.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here.
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    // iv_head is typed as CircleImageView, so the layout must use that class; a plain ImageView
    // fails the type check.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sett = Utils.findRequiredViewAsType(source, R.id.iv_sett, "field 'iv_sett'", ImageView.class);
    target.iv_bond = Utils.findRequiredViewAsType(source, R.id.iv_bond, "field 'iv_bond'", ImageView.class);
    target.ll_tool = Utils.findRequiredViewAsType(source, R.id.ll_tool, "field 'll_tool'", LinearLayout.class);
    target.tv_auth_2 = Utils.findRequiredViewAsType(source, R.id.tv_auth_2, "field 'tv_auth_2'", TextView.class);
    target.tv_info_2 = Utils.findRequiredViewAsType(source, R.id.tv_info_2, "field 'tv_info_2'", TextView.class);
    target.tv_cert_2 = Utils.findRequiredViewAsType(source, R.id.tv_cert_2, "field 'tv_cert_2'", TextView.class);
    target.tv_cred_2 = Utils.findRequiredViewAsType(source, R.id.tv_cred_2, "field 'tv_cred_2'", TextView.class);
    target.ll_prop = Utils.findRequiredViewAsType(source, R.id.ll_prop, "field 'll_prop'", LinearLayout.class);
    target.ll_cash = Utils.findRequiredViewAsType(source, R.id.ll_cash, "field 'll_cash'", LinearLayout.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    target.ll_bond = Utils.findRequiredViewAsType(source, R.id.ll_bond, "field 'll_bond'", LinearLayout.class);
    target.tv_bond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tv_bond'", TextView.class);
    target.ll_coin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'll_coin'", LinearLayout.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.ll_integrals = Utils.findRequiredViewAsType(source, R.id.ll_integrals, "field 'll_integrals'", LinearLayout.class);
    target.tv_integrals = Utils.findRequiredViewAsType(source, R.id.tv_integrals, "field 'tv_integrals'", TextView.class);
    target.rv_mine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'rv_mine'", RecyclerView.class);
    target.rv_else = Utils.findRequiredViewAsType(source, R.id.rv_else, "field 'rv_else'", RecyclerView.class);
    target.rv_tool = Utils.findRequiredViewAsType(source, R.id.rv_tool, "field 'rv_tool'", RecyclerView.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    // The five order labels are bound by their own ids, separately from the ll_order row.
    target.tv_order_full = Utils.findRequiredViewAsType(source, R.id.tv_order_full, "field 'tv_order_full'", TextView.class);
    target.tv_order_pays = Utils.findRequiredViewAsType(source, R.id.tv_order_pays, "field 'tv_order_pays'", TextView.class);
    target.tv_order_send = Utils.findRequiredViewAsType(source, R.id.tv_order_send, "field 'tv_order_send'", TextView.class);
    target.tv_order_take = Utils.findRequiredViewAsType(source, R.id.tv_order_take, "field 'tv_order_take'", TextView.class);
    target.tv_order_done = Utils.findRequiredViewAsType(source, R.id.tv_order_done, "field 'tv_order_done'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be nulled before the fragment's fields are cleared.
    MyFragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every field read on the fragment is null. Any field added to the constructor
    // must also be cleared here.
    target.rl_head = null;
    target.tv_auth = null;
    target.iv_head = null;
    target.ll_info = null;
    target.tv_name = null;
    target.iv_sett = null;
    target.iv_bond = null;
    target.ll_tool = null;
    target.tv_auth_2 = null;
    target.tv_info_2 = null;
    target.tv_cert_2 = null;
    target.tv_cred_2 = null;
    target.ll_prop = null;
    target.ll_cash = null;
    target.tv_cash = null;
    target.ll_bond = null;
    target.tv_bond = null;
    target.ll_coin = null;
    target.tv_coin = null;
    target.ll_integrals = null;
    target.tv_integrals = null;
    target.rv_mine = null;
    target.rv_else = null;
    target.rv_tool = null;
    target.ll_store = null;
    target.tv_store = null;
    target.ll_order = null;
    target.tv_order_full = null;
    target.tv_order_pays = null;
    target.tv_order_send = null;
    target.tv_order_take = null;
    target.tv_order_done = null;
  }
}
