/*
 * Binds goods categories as fixed-width cells, each showing an icon and a name.
 */
package com.zenlabex.b2c.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsType;

import java.util.List;

public class CollegeClassifyAdapter extends BaseQuickAdapter<TosGoodsType> {
    public CollegeClassifyAdapter(int layoutResId, List<TosGoodsType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TosGoodsType item) {
        LinearLayout ll_classify = helper.getView(R.id.ll_classify);
        ViewGroup.LayoutParams params = ll_classify.getLayoutParams();
        // Each cell gets one fifth of the screen width, so five fit across. A 1080-pixel screen
        // gives 216-pixel cells, and integer division drops any remainder.
        params.width = ScreenUtils.getScreenWidth() / 5;
        ll_classify.setLayoutParams(params);
        Glide.with(mContext).load(item.getNewIcon()).asBitmap()
                .into((ImageView) helper.getView(R.id.iv_classify));
        helper.setText(R.id.tv_classify, item.getName());
    }
}
