/*
 * Shows each scene recommendation as a picture, loaded by Glide as a bitmap, with a title and a
 * description.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.SceneRecommendBean;

import java.util.List;

/**
 * 场景推荐
 */

public class SceneRecommendAdapter extends BaseQuickAdapter<SceneRecommendBean> {

    private List<SceneRecommendBean> mList;

    public SceneRecommendAdapter(int layoutResId, List<SceneRecommendBean> data) {
        super(layoutResId, data);

        mList = data;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, SceneRecommendBean sceneRecommendBean) {

        ImageView imageView = baseViewHolder.getView(R.id.iv_picture);
        Glide.with(mContext).load(sceneRecommendBean.getImage()).asBitmap().into(imageView);
        baseViewHolder.setText(R.id.tv_title, sceneRecommendBean.getTitle());
        baseViewHolder.setText(R.id.tv_content, sceneRecommendBean.getDescriptions());
    }

    @Override
    public int getItemCount() {
        // Counts rows from mList, the list given to the constructor, plus header and footer views;
        // for example, 5 items with one header and no footer give 6.
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }
}
