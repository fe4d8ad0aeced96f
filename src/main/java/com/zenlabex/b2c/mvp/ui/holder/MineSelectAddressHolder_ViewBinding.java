/*
 * Connects the views of an address-list row to the fields of MineSelectAddressHolder, and later
 * drops those references. The constructor looks up each view by id inside the row's root view and
 * stores it in the holder. unbind reverses that. Construct once per holder and unbind at most
 * once, because a second unbind throws IllegalStateException.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class MineSelectAddressHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind. A null value marks bindings that have already
   * been cleared.
   */
  private MineSelectAddressHolder target;

  public MineSelectAddressHolder_ViewBinding(MineSelectAddressHolder target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent from the source layout or the view is not of the
    // requested class. The quoted field name only appears in that error message.
    target.ivItemAddresslistState = Utils.findRequiredViewAsType(source, R.id.iv_item_addresslist_state, "field 'ivItemAddresslistState'", ImageView.class);
    target.tvItemAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_item_address_phone, "field 'tvItemAddressPhone'", TextView.class);
    target.tvItemAddressName = Utils.findRequiredViewAsType(source, R.id.tv_item_address_name, "field 'tvItemAddressName'", TextView.class);
    target.tvItemAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_address, "field 'tvItemAddress'", TextView.class);
    target.rlItemAddressContent = Utils.findRequiredViewAsType(source, R.id.rl_item_address_content, "field 'rlItemAddressContent'", RelativeLayout.class);
    target.ibItemAddresslistUpdate = Utils.findRequiredViewAsType(source, R.id.ib_item_addresslist_update, "field 'ibItemAddresslistUpdate'", ImageButton.class);
    // The split line is stored as a plain View, so any widget type with this id is accepted.
    target.viewAddressListSplitMl = Utils.findRequiredView(source, R.id.view_address_list_split_ml, "field 'viewAddressListSplitMl'");
  }

  @Override
  public void unbind() {
    MineSelectAddressHolder target = this.target;
    // Catches a repeated unbind before it touches the already-nulled holder fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the holder before the holder's view fields are cleared.
    this.target = null;

    target.ivItemAddresslistState = null;
    target.tvItemAddressPhone = null;
    target.tvItemAddressName = null;
    target.tvItemAddress = null;
    target.rlItemAddressContent = null;
    target.ibItemAddresslistUpdate = null;
    target.viewAddressListSplitMl = null;
  }
}
