/*
 * Lists banks, each with its logo loaded by Glide as a bitmap into a circular image view and its
 * name shown beside it.
 */
package com.zenlabex.b2c.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.SelectBankBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 选择银行
 */

public class SelectBankAdapter extends BaseQuickAdapter<SelectBankBean> {

    public SelectBankAdapter(int layoutResId, List<SelectBankBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectBankBean selectBankBean) {


        CircleImageView circleImageView = baseViewHolder.getView(R.id.iv_logo);
        Glide.with(mContext).load(selectBankBean.getBankLogo()).asBitmap().into(circleImageView);
        baseViewHolder.setText(R.id.tv_name, selectBankBean.getBankName());
    }
}
