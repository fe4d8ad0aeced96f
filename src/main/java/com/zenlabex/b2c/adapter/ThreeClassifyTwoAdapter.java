/*
 * Binds a second-level category row: its name, plus a nested 3-column grid of its third-level
 * children drawn by ThreeClassifyThreeAdapter. A tap on a child cell is passed to an optional
 * listener with the child's index and bean.
 */
package com.zenlabex.b2c.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.utils.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.ThreeClassifyBean;
import com.zenlabex.b2c.mvp.ui.widget.TosGridSpacingItemDecoration;

import java.util.List;

public class ThreeClassifyTwoAdapter extends BaseQuickAdapter<ThreeClassifyBean> {
    /**
     * One decoration instance, 3dp spacing, is shared by every nested grid this adapter binds.
     */
    private TosGridSpacingItemDecoration mItemDecoration;
    private OnItemClickListener mOnItemClickListener;

    public ThreeClassifyTwoAdapter(int layoutResId, List<ThreeClassifyBean> data) {
        super(layoutResId, data);
        mItemDecoration = new TosGridSpacingItemDecoration(3, SizeUtils.dp2px(3), SizeUtils.dp2px(3), 0, 0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeClassifyBean item) {
        helper.setText(R.id.tv_classify, item.getName());
        RecyclerView rv_three = helper.getView(R.id.rv_three);
        // The child list is handed directly to the nested adapter, and the click callback reads it
        // by index.
        final List<ThreeClassifyBean> threeList = item.getGrandsonList();
        ThreeClassifyThreeAdapter threeClassifyThreeAdapter = new ThreeClassifyThreeAdapter(R.layout.item_three_classify_three, threeList);
        // Removing first stops a recycled RecyclerView from getting the same spacing twice.
        rv_three.removeItemDecoration(mItemDecoration);
        rv_three.addItemDecoration(mItemDecoration);
        rv_three.setAdapter(threeClassifyThreeAdapter);
        rv_three.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Nested scrolling is turned off so the inner grid does not take scroll gestures from the
        // outer list.
        rv_three.setNestedScrollingEnabled(false);

        threeClassifyThreeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // A tap is ignored while no listener is set; i is the index within this row's
                // child list, not the outer position.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(i, threeList.get(i));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the child's index within its parent row and the tapped child bean.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ThreeClassifyBean threeClassifyBean);
    }
}
