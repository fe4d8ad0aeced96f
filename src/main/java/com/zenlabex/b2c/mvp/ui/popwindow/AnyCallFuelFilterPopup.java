/*
 * Turns a single-choice filter list into a three-column grid popup whose contents are switched
 * between priority, distance and fuel-type options. The constructor creates the shared list and
 * adapter; each set*List method refills that same list and refreshes the adapter. A tap marks only
 * the tapped entry as checked, passes its bean to the registered listener, and closes the popup.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.AnyCallFuelFilterAdapter;
import com.zenlabex.b2c.mvp.model.entity.AnyCallFuelFilterBean;

import java.util.ArrayList;
import java.util.List;

public class AnyCallFuelFilterPopup extends com.zenlabex.b2c.common.BasePopupWindow {
    /**
     * Must already be assigned when the constructor reaches initData, or setAdapter throws a
     * NullPointerException; the matching binding class assigns it.
     */
    RecyclerView rv_filter;
    /**
     * Backing list shared with mAdapter and the click handler, so refills must mutate it in place
     * rather than replace it.
     */
    private List<AnyCallFuelFilterBean> mList;
    private AnyCallFuelFilterAdapter mAdapter;
    /**
     * Order matters: initData creates mList and mAdapter before initListener attaches a handler to
     * mAdapter.
     */
    public AnyCallFuelFilterPopup(Context context, int layoutId) {
        super(context,layoutId);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every entry before checking the tapped one, so at most one item shows as
                // checked, e.g. tapping index 2 leaves only entry 2 true.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(false);
                }
                mList.get(position).setCheck(true);
                mAdapter.notifyDataSetChanged();
                // The external listener is optional; without it the tap only updates the check
                // marks and closes the popup.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(mList.get(position));
                }
                dismiss();
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new AnyCallFuelFilterAdapter(R.layout.item_any_call_fuel_filter,mList);
        rv_filter.setAdapter(mAdapter);
        rv_filter.setLayoutManager(new GridLayoutManager(mContext,3));
    }

    private void initView() {
        setAnimationStyle(-1);
    }

    /**
     * Each set*List call drops the previous options along with their check state, so an earlier
     * selection is not kept across switches.
     */
    public void setPriorityList(){
        mList.clear();
        mList.add(new AnyCallFuelFilterBean("距离优先", String.valueOf(1)));
        mList.add(new AnyCallFuelFilterBean("价格优先", String.valueOf(2)));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each value is the label's distance in metres, e.g. "6km内" carries 6 × 1000 = "6000".
     */
    public void setDistanceList(){
        mList.clear();
        mList.add(new AnyCallFuelFilterBean("6km内", String.valueOf(6000)));
        mList.add(new AnyCallFuelFilterBean("10km内", String.valueOf(10000)));
        mList.add(new AnyCallFuelFilterBean("15km内", String.valueOf(15000)));
        mList.add(new AnyCallFuelFilterBean("20km内", String.valueOf(20000)));
        mList.add(new AnyCallFuelFilterBean("50km内", String.valueOf(50000)));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Pairs each fuel label with a code string that is what a listener receives as the bean's
     * value.
     */
    public void setClassifyList(){
        mList.clear();
        mList.add(new AnyCallFuelFilterBean("90#","OIL_1"));
        mList.add(new AnyCallFuelFilterBean("92#","OIL_2"));
        mList.add(new AnyCallFuelFilterBean("95#","OIL_3"));
        mList.add(new AnyCallFuelFilterBean("98#","OIL_4"));
        mList.add(new AnyCallFuelFilterBean("101#","OIL_5"));
        mList.add(new AnyCallFuelFilterBean("-40#","OIL_6"));
        mList.add(new AnyCallFuelFilterBean("-35#","OIL_7"));
        mList.add(new AnyCallFuelFilterBean("-30#","OIL_8"));
        mList.add(new AnyCallFuelFilterBean("-20#","OIL_9"));
        mList.add(new AnyCallFuelFilterBean("-10#","OIL_10"));
        mList.add(new AnyCallFuelFilterBean("国四0#","OIL_11"));
        mList.add(new AnyCallFuelFilterBean("0#","OIL_12"));
        mList.add(new AnyCallFuelFilterBean("CNG","OIL_13"));
        mList.add(new AnyCallFuelFilterBean("LNG","OIL_14"));
        mAdapter.notifyDataSetChanged();
    }



    /**
     * Receives the whole tapped bean; set it before the user can tap an item.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(AnyCallFuelFilterBean classifyBean);
    }
}
