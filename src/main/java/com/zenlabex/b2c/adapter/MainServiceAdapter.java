/*
 * Binds service-task rows: image, type, time, fault, a whole-number price and a short address. It
 * also wires an optional click callback on each row's repair button. The callback must be
 * registered before rows are bound, because convert attaches the click handler only when a
 * listener is already set.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MainServiceBean;

import java.util.List;

public class MainServiceAdapter extends BaseQuickAdapter<MainServiceBean> {
    /**
     * The adapter's own callback slot; setOnItemChildClickListener fills it, and convert reads it
     * on every bind.
     */
    private OnItemChildClickListener mOnItemChildClickListener;

    public MainServiceAdapter(int layoutResId, List<MainServiceBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MainServiceBean mainTaskBean) {
        Glide.with(mContext).load(mainTaskBean.getImage()).asBitmap().error(R.mipmap.common_bg_default)
                .into((ImageView)baseViewHolder.getView(R.id.iv_service_picture));
        baseViewHolder.setText(R.id.tv_service_type,"类型："+mainTaskBean.getGoodsTypeName());
        baseViewHolder.setText(R.id.tv_service_time,"时间："+mainTaskBean.getCreateTime());
        baseViewHolder.setText(R.id.tv_service_fault,"故障："+mainTaskBean.getFault());
        // intValue drops the fraction without rounding, e.g. 99.9 shows as "99".
        baseViewHolder.setText(R.id.tv_service_price,(mainTaskBean.getPrice().intValue()+""));
        
        TextView textView = baseViewHolder.getView(R.id.tv_service_address);
        if (mainTaskBean.getLocation() != null){
            textView.setVisibility(View.VISIBLE);
            //截取城市与区
            String[] splitArray = mainTaskBean.getLocation().split(",");
            // A comma-separated location with at least three parts shows parts 1 and 2, e.g.
            // "A,B,C,D" shows "B C"; shorter strings are shown whole.
            if(splitArray.length >= 3){
                textView.setText(splitArray[1]+" "+splitArray[2]);
            }else{
                textView.setText(mainTaskBean.getLocation());
            }
        }else{
            // INVISIBLE rather than GONE keeps the row's layout height the same whether or not
            // there is an address.
            textView.setVisibility(View.INVISIBLE);
        }

        //item中child子控件的监听
        if (mOnItemChildClickListener != null) {
            baseViewHolder.getView(R.id.tv_service_repair).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects moves since the bind.
                    int position = baseViewHolder.getLayoutPosition();
                    mOnItemChildClickListener.onItemChildClick(
                            baseViewHolder.getView(R.id.tv_service_repair)
                            , position);
                }
            });
        }
    }

    /**
     * Affects only rows bound after this call.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
