/*
 * Binds one editable spare-part row per RepairSpareBean and writes user input straight back into
 * that bean, so the bean list itself holds the form state. Each bind builds the row's picker popup
 * and attaches click handlers and text watchers that capture the row's bean. A fault type id of -1
 * means nothing has been picked yet, and 0 means a custom name typed into et_spare. Only the last
 * row shows the quantity controls. Increase and decrease clicks go to the caller's listeners with
 * the row position, and the adapter never changes the list itself.
 */
package com.zenlabex.b2c.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.ComplaintSecondBean;
import com.zenlabex.b2c.mvp.model.entity.RepairSpareBean;
import com.zenlabex.b2c.mvp.ui.popwindow.SelectRepairPopup;

import java.util.List;

/**
 * 配件
 */

public class RepairSpareAdapter extends BaseQuickAdapter<RepairSpareBean> {

    private Activity mActivity;
    /**
     * Used only to find the last row, whose index is size minus one.
     */
    private List<RepairSpareBean> mSpareList;

    public RepairSpareAdapter(Activity activity, int layoutResId, List<RepairSpareBean> data) {
        super(layoutResId, data);

        mActivity = activity;
        mSpareList = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RepairSpareBean repairSpareBean) {

        TextView tv_spare = baseViewHolder.getView(R.id.tv_spare);
        EditText et_spare = baseViewHolder.getView(R.id.et_spare);
        EditText etModel = baseViewHolder.getView(R.id.et_model);

        LinearLayout llQuantity = baseViewHolder.getView(R.id.ll_quantity);
        TextView tvIncrease = baseViewHolder.getView(R.id.tv_increase);
        TextView tvDecrease = baseViewHolder.getView(R.id.tv_decrease);

        // The watchers and popup listener added below capture this row's bean and views and are
        // never removed, so keeping the holder out of the recycle pool stops it from being bound
        // to another bean while the old handlers still write into the first one.
        baseViewHolder.setIsRecyclable(false);

        // An id of -1 shows the placeholder prompt in the lighter gray; any other id shows the
        // stored name in the darker gray.
        if (repairSpareBean.getFaultTypeId() == -1) {
            tv_spare.setText("请选择");
            TosUtils.setTextColor(mContext, tv_spare, R.color.color_999999);
        } else {
            tv_spare.setText(repairSpareBean.getFaultTypeName());
            TosUtils.setTextColor(mContext, tv_spare, R.color.color_666666);
        }

        // Only id 0 shows the free-text field, prefilled with the stored name. The prefill runs
        // before this bind's watcher is added, so it does not trigger that watcher.
        if (repairSpareBean.getFaultTypeId() == 0) {
            et_spare.setText(repairSpareBean.getFaultTypeName());
            et_spare.setVisibility(View.VISIBLE);
        } else {
            et_spare.setText("");
            et_spare.setVisibility(View.GONE);
        }

        // Calls length() on the part number, so it must not be null; both branches leave the field
        // showing the stored text.
        if (repairSpareBean.getSparePartsNumber().length() == 0) {
            etModel.setText("");
        } else {
            etModel.setText(repairSpareBean.getSparePartsNumber());
        }

        // Example: with three rows only row 2 gets the controls, with both buttons. With one row,
        // row 0 is also the last, so it keeps increase but hides decrease, and a single row is
        // never offered removal.
        if (baseViewHolder.getLayoutPosition() == mSpareList.size() - 1) {
            llQuantity.setVisibility(View.VISIBLE);
            tvIncrease.setVisibility(View.VISIBLE);
            tvDecrease.setVisibility(View.VISIBLE);
            if (baseViewHolder.getLayoutPosition() == 0) {
                tvDecrease.setVisibility(View.GONE);
            } else {
                tvDecrease.setVisibility(View.VISIBLE);
            }
        } else {
            llQuantity.setVisibility(View.GONE);
            tvIncrease.setVisibility(View.GONE);
            tvDecrease.setVisibility(View.GONE);
        }

        // A new popup is created on every bind, and its selection callback updates only this row's
        // bean and label.
        SelectRepairPopup sparePopup = new SelectRepairPopup(mActivity, R.layout.popup_select_reason, 4);

        sparePopup.setOnClickListener(new SelectRepairPopup.OnClickListener() {
            @Override
            public void onClick(ComplaintSecondBean bean) {
                // With id 0 the name is taken from et_spare, so the text typed there becomes the name.
                // Other ids take the picked name.
                repairSpareBean.setFaultTypeId(bean.getId());
                tv_spare.setText(bean.getName());
                TosUtils.setTextColor(mContext, tv_spare, R.color.color_666666);

                if (repairSpareBean.getFaultTypeId() == 0) {
                    repairSpareBean.setFaultTypeName(et_spare.getText().toString());
                    et_spare.setVisibility(View.VISIBLE);
                } else {
                    repairSpareBean.setFaultTypeName(bean.getName());
                    et_spare.setVisibility(View.GONE);
                }
            }
        });

        tv_spare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the spare options before showing the popup at the bottom of the
                // activity's window.
                sparePopup.getRepairSpareRequest();
                sparePopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });

        tvIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not at bind time; with no listener
                // set the click does nothing.
                if (mOnIncreaseClickListener != null) {
                    mOnIncreaseClickListener.onIncreaseClick(baseViewHolder.getLayoutPosition(), repairSpareBean);
                }
            }
        });

        tvDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDecreaseClickListener != null) {
                    mOnDecreaseClickListener.onDecreaseClick(baseViewHolder.getLayoutPosition(), repairSpareBean);
                }
            }
        });

        et_spare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit overwrites the bean's name, so a custom name typed for id 0 lands in
                // the same field that otherwise holds the picked name.
                repairSpareBean.setFaultTypeName(editable.toString());
            }
        });

        etModel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit stores the typed text as the spare parts number, which the next bind
                // reads back into etModel.
                repairSpareBean.setSparePartsNumber(editable.toString());
            }
        });
    }

    /**
     * Receives the layout position and bean of the row whose increase button was clicked.
     */
    public interface OnIncreaseClickListener {

        void onIncreaseClick(int position, RepairSpareBean repairSpareBean);
    }

    private OnIncreaseClickListener mOnIncreaseClickListener;

    public void setOnIncreaseClickListener(OnIncreaseClickListener onIncreaseClickListener) {
        this.mOnIncreaseClickListener = onIncreaseClickListener;
    }

    /**
     * Receives the position and bean of the row whose decrease button was clicked; that button
     * appears only on the last row when there is more than one.
     */
    public interface OnDecreaseClickListener {

        void onDecreaseClick(int position, RepairSpareBean repairSpareBean);
    }

    private OnDecreaseClickListener mOnDecreaseClickListener;

    public void setOnDecreaseClickListener(OnDecreaseClickListener onDecreaseClickListener) {
        this.mOnDecreaseClickListener = onDecreaseClickListener;
    }
}
