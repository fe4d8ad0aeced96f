/*
 * Shows the user's bank list as a popup, refilled from outside through setList. Tapping a bank
 * passes its bean to the registered OnClickListener and closes the popup. The tv_bank view opens
 * the bind-bank page without closing it. The constructor builds the list and adapter before
 * attaching the click handlers.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.SelectBankAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.model.entity.SelectBankBean;

import java.util.ArrayList;
import java.util.List;

public class BindBankPopup extends com.zenlabex.b2c.common.BasePopupWindow{

    /**
     * Both views must be assigned before the constructor reaches initData and initListener, which
     * the binding class does.
     */
    RecyclerView rv_bank;
    TextView tv_bank;

    private SelectBankAdapter mAdapter;
    private List<SelectBankBean> mList;
    /**
     * Copies the given items into the list the adapter already holds; call only after
     * construction, since mList is created in initData. A null argument throws at addAll.
     */
    public void setList(List<SelectBankBean> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public BindBankPopup(Context context, int layoutId) {
        super(context,layoutId);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the popup open while the bind page starts.
                Navigation.goBindBankPage(mContext);
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup's own callback type, not View.OnClickListener; it receives the tapped
                // SelectBankBean.
                if (mOnClickListener != null){
                    mOnClickListener.onClick(mList.get(position));
                }
                dismiss();
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new SelectBankAdapter(R.layout.item_select_bank,mList);
        rv_bank.setAdapter(mAdapter);
        rv_bank.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {

    }
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Separate from View.OnClickListener so the callback gets the data bean rather than a view.
     */
    public interface OnClickListener{
        void onClick(SelectBankBean bean);
    }
}
