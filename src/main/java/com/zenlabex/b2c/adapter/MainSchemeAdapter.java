/*
 * Binds scheme cards showing a title, a description and a Glide-loaded image, with a four-color
 * background cycle kept in adapter state. The public mIndex rises by one per bind while below
 * four, so only the first four bound cards are tinted, in bind order rather than by position.
 */
package com.zenlabex.b2c.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MainSchemeBean;

import java.util.List;

public class MainSchemeAdapter extends BaseQuickAdapter<MainSchemeBean> {

    /**
     * Public counter of tinted cards; it is never reset here.
     */
    public int mIndex;
    private Context mContext;


    // 背景色依次遍历
    private int[] mBackgroundColor = {R.color.color_E5EBF2, R.color.color_FCF6ED, R.color.color_EEE6E4, R.color.color_EDF3E6};

    public MainSchemeAdapter(Context context, int layoutResId, List<MainSchemeBean> list) {
        super(layoutResId, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainSchemeBean bean) {
        holder.setText(R.id.tv_scheme_title,bean.getTitle());
        holder.setText(R.id.tv_scheme_content,bean.getDescriptions());

        ImageView ivPicture = holder.getView(R.id.iv_scheme_picture);
        Glide.with(mContext).load(bean.getImage()).asBitmap().error(R.mipmap.common_bg_default).into(ivPicture);

        // Once four cards are tinted, later binds leave a recycled card's previous background in
        // place.
        if(mIndex < 4){
            initBackgroundColor(holder);
        }
    }

    private void initBackgroundColor(BaseViewHolder holder) {
        LinearLayout linearLayout = holder.getView(R.id.ll_scheme_bg);
        // mIndex is below 4 here, which keeps the lookup inside the four-entry array before the
        // increment.
        linearLayout.setBackgroundColor(mContext.getResources().getColor(mBackgroundColor[mIndex]));
        mIndex++;
    }
}
