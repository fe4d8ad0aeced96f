/*
 * Looks up the contact row's head image, name, phone and swipe layout and assigns them to the
 * holder. unbind drops those references and can run only once. All four lookups are optional.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.widget.SwipeLayout;

public class MessageContactItemHolder_ViewBinding implements Unbinder {
  private MessageContactItemHolder target;

  public MessageContactItemHolder_ViewBinding(MessageContactItemHolder target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the id is absent instead of throwing, but they
    // still fail if a view exists with the wrong type.
    target.ivContractHeadImg = Utils.findOptionalViewAsType(source, R.id.iv_contract_head_img, "field 'ivContractHeadImg'", ImageView.class);
    target.tvContractName = Utils.findOptionalViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    target.tvContractPhone = Utils.findOptionalViewAsType(source, R.id.tv_contract_phone, "field 'tvContractPhone'", TextView.class);
    target.swipeRefresh = Utils.findOptionalViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    MessageContactItemHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping references to views after unbind.
    target.ivContractHeadImg = null;
    target.tvContractName = null;
    target.tvContractPhone = null;
    target.swipeRefresh = null;
  }
}
