/*
 * Binds sale categories to rows that each hold a category title and a nested grid of brands. Each
 * bind builds a new inner AnyCallSaleAdapter for the category's brand list, lays it out in four
 * columns and turns off its nested scrolling. Taps in the inner grid are relayed to the single
 * OnItemClickListener as the tapped brand bean.
 */
package com.zenlabex.b2c.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.AnyCallSaleBrandBean;
import com.zenlabex.b2c.mvp.model.entity.AnyCallSaleClassBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AnyCallSaleBrandAdapter extends BaseQuickAdapter<AnyCallSaleClassBean> {

    /**
     * Shared by every nested grid; it is read when a tap happens, so it may be set before or after
     * the rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;

    public AnyCallSaleBrandAdapter(int layoutResId, List<AnyCallSaleClassBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallSaleClassBean bean) {
        baseViewHolder.setText(R.id.tv_brand, bean.getCategoryName());

        RecyclerView rvBrand = baseViewHolder.getView(R.id.rv_brand);
        List<AnyCallSaleBrandBean> list = bean.getBrandPos();
        // A fresh inner adapter on each bind means a recycled row never keeps the brands or click
        // handler of the category it showed before.
        AnyCallSaleAdapter adapter = new AnyCallSaleAdapter(R.layout.item_any_call_sale, list);
        rvBrand.setAdapter(adapter);
        rvBrand.setLayoutManager(new GridLayoutManager(mContext, 4));
        // With nested scrolling off, the inner grid does not scroll by itself inside the outer
        // list.
        rvBrand.setNestedScrollingEnabled(false);
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (mOnItemClickListener != null) {
                    // The inner index is applied to the list captured for this bind; in the
                    // four-column grid, i = 5 is the second brand of the second row.
                    mOnItemClickListener.onItemClick(list.get(i));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    /**
     * Binds one brand cell: the brand picture, loaded by Glide into a circular image view, and the
     * brand name.
     */
    private class AnyCallSaleAdapter extends BaseQuickAdapter<AnyCallSaleBrandBean> {

        private AnyCallSaleAdapter(int layoutResId, List<AnyCallSaleBrandBean> datas) {
            super(layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AnyCallSaleBrandBean bean) {
            Glide.with(mContext).load(bean.getBrandPic()).asBitmap().into((CircleImageView) baseViewHolder.getView(R.id.iv_brand));
            baseViewHolder.setText(R.id.tv_brand, bean.getBrandName());
        }
    }

    /**
     * Receives the brand bean itself rather than a position, so the host needs no index into the
     * nested lists.
     */
    public interface OnItemClickListener {
        void onItemClick(AnyCallSaleBrandBean bean);
    }
}
