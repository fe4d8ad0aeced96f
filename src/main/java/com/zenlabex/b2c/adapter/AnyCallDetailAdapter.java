/*
 * Binds phone numbers to rows that carry a text icon and a call icon, and forwards taps on either
 * icon to the listener registered through the matching setter. Each handler reports the row's
 * layout position at tap time, and the host maps that position back to its data. If no listener is
 * set, a tap does nothing.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.AnyCallDetailBean;

import java.util.List;

public class AnyCallDetailAdapter extends BaseQuickAdapter<AnyCallDetailBean> {
    private OnTextClickListener mOnTextClickListener;
    private OnCallClickListener mOnCallClickListener;


    public AnyCallDetailAdapter(int layoutResId, List<AnyCallDetailBean> datas) {
        super(layoutResId, datas);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallDetailBean bean) {
        baseViewHolder.setText(R.id.tv_phone, bean.getPhone());
        // The click handlers are rebuilt on every bind and read the listener field only when
        // tapped, so a listener set after the rows are bound still receives taps.
        baseViewHolder.getView(R.id.iv_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTextClickListener != null) {
                    mOnTextClickListener.OnTextClick(baseViewHolder.getLayoutPosition());
                }
            }
        });
        baseViewHolder.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallClickListener != null) {
                    mOnCallClickListener.OnCallClick(baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    public void setOnTextClickListener(OnTextClickListener l) {
        this.mOnTextClickListener = l;
    }

    public void setOnCallClickListener(OnCallClickListener l) {
        this.mOnCallClickListener = l;
    }


    /**
     * Receives the row's layout position as the RecyclerView reports it at the moment of the tap.
     */
    public interface OnTextClickListener {
        void OnTextClick(int pos);
    }


    public interface OnCallClickListener {
        void OnCallClick(int pos);
    }
}
