/*
 * Offers three mutually exclusive sort options in a popup and highlights the tapped one. It holds
 * that option's id and label until confirm reports them to the listener and closes the popup. The
 * choice lives in mTotalId and mTotalName, and this class does not clear them on dismiss, so it
 * carries over to the next showing.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BasePopupWindow;

public class SearchGoodsTotalPopup extends BasePopupWindow {
    TextView tv_total;
    TextView tv_new;
    TextView tv_free;
    TextView tv_reset;
    TextView tv_confirm;

    private OnConfirmClickListener mOnConfirmClickListener;

    /**
     * -1 means no option chosen, and 0, 1 and 2 match tv_total, tv_new and tv_free; mTotalName
     * stays null until an option or reset is tapped, so an immediate confirm reports -1 and null.
     */
    private int mTotalId = -1;
    private String mTotalName;

    public SearchGoodsTotalPopup(Context context, int layoutId) {
        super(context, layoutId);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_total.setOnClickListener(this);
        tv_new.setOnClickListener(this);
        tv_free.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    private void initView() {
        setAnimationStyle(-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_total:
                mTotalId = 0;
                mTotalName = "综合";
                resetTextView(tv_total);
                break;

            case R.id.tv_new:
                mTotalId = 1;
                mTotalName = "新品优先";
                resetTextView(tv_new);
                break;

            case R.id.tv_free:
                mTotalId = 2;
                mTotalName = "包邮优先";
                resetTextView(tv_free);
                break;

            // Reset reports the id -1 together with the first option's label, and highlights none
            // of the three.
            case R.id.tv_reset: // 重置
                mTotalId = -1;
                mTotalName = "综合";
                resetTextView(null);
                break;

            case R.id.tv_confirm: // 确认
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick(mTotalId, mTotalName);
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * All three options first get the plain colour and no icon, so at most one is highlighted
     * afterwards; passing null leaves all three plain.
     */
    private void resetTextView(TextView textView) {
        tv_total.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        tv_new.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        tv_free.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        TosUtils.setCompoundDrawableRight(mContext, tv_total, 0);
        TosUtils.setCompoundDrawableRight(mContext, tv_new, 0);
        TosUtils.setCompoundDrawableRight(mContext, tv_free, 0);
        if (textView != null) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_EB4C43));
            TosUtils.setCompoundDrawableRight(mContext, textView, R.mipmap.search_goods_check);
        }
    }

    /**
     * Sets the callback invoked with the selected sort id and name when the 'confirm' button is clicked.
     *
     * @param onConfirmClickListener callback when click confirm
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(int totalId, String totalName);
    }

    private void initData() {

    }

}
