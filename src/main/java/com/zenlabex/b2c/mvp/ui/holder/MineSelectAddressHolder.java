/*
 * Address-list row that shows an address's contact phone, contact name and address text. Its edit
 * button opens the add-or-update address screen for that address.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.base.BaseHolder;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddOrUpdateAddressActivity;

public class MineSelectAddressHolder extends BaseHolder<TosUserAddress> {

    /**
     * Taken from the item view when the holder is created and reused for every later bind.
     */
    private final Context mContext;

    TextView tvItemAddress;
    TextView tvItemAddressName;
    TextView tvItemAddressPhone;
    ImageView ivItemAddresslistState;
    ImageButton ibItemAddresslistUpdate;
    View viewAddressListSplitMl;
    RelativeLayout rlItemAddressContent;

    public MineSelectAddressHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void setData(final TosUserAddress data, int position) {
        // The edit button opens AddOrUpdateAddressActivity with this address's id.
        ibItemAddresslistUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is final so the anonymous listener can capture it; the listener is replaced
                // on each bind, so a recycled holder always opens the address it currently shows.
                mContext.startActivity(new Intent(mContext, AddOrUpdateAddressActivity.class).putExtra(AddOrUpdateAddressActivity.ADDRESS_ID, data.getId()));
            }
        });
        tvItemAddressPhone.setText(data.getContactPhone());
        tvItemAddressName.setText(data.getContact());
        tvItemAddress.setText(data.getAddress());
    }

}
