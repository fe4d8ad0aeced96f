/*
 * Binds feature cards showing a name, tips and a Glide-loaded icon, and tints each card's
 * background from a fixed nine-color array. The color index is adapter state, not the row
 * position: it moves on with every bind until it reaches nine. Callers can read or reset it
 * through the public mIndex field.
 */
package com.zenlabex.b2c.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MainFeatureBean;

import java.util.List;

public class MainFeatureAdapter extends BaseQuickAdapter<MainFeatureBean> {

    /**
     * Counts backgrounds applied so far; it rises by one per bind, in bind order, and is never
     * reduced here.
     */
    public int mIndex;
    private Context mContext;


    // 背景色依次遍历
    private int[] mBackgroundColor = {R.color.color_F6EFF3, R.color.color_F1F2F7, R.color.color_EDF3E6,
            R.color.color_F3F1EC, R.color.color_F3F1EC, R.color.color_F1F2F7,
            R.color.color_F7F1ED, R.color.color_F1F2F7, R.color.color_EBF4F3};

    public MainFeatureAdapter(Context context, int layoutResId, List<MainFeatureBean> list) {
        super(layoutResId, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainFeatureBean bean) {
        holder.setText(R.id.tv_feature_title,bean.getName());
        holder.setText(R.id.tv_feature_content,bean.getTips());

        ImageView ivPicture = holder.getView(R.id.iv_feature_picture);
        Glide.with(mContext).load(bean.getIcon()).asBitmap().error(R.mipmap.common_bg_default).into(ivPicture);

        // After nine binds no color is set, so a recycled card keeps whatever background it had
        // before.
        if(mIndex < 9){
            initBackgroundColor(holder);
        }
    }

    private void initBackgroundColor(BaseViewHolder holder) {
        LinearLayout linearLayout = holder.getView(R.id.ll_feature_bg);
        // Indexing with mIndex while it is below 9 keeps the lookup inside the nine-entry array;
        // scrolling back re-binds rows with fresh indices, so a card's color can change.
        linearLayout.setBackgroundColor(mContext.getResources().getColor(mBackgroundColor[mIndex]));
        mIndex++;
    }
}
