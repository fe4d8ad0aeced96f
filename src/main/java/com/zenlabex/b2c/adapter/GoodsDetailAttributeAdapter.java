/*
 * Binds product attribute rows, each with a title and a TagFlowLayout of that attribute's options.
 * A new TagAdapter is built on every bind and inflates one classify tag view per option, labelled
 * with the option text. Selection changes go to a single listener with the row's layout position
 * and the selected tag indices.
 */
package com.zenlabex.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.GoodsDetailAttributeBean;
import com.zenlabex.b2c.mvp.model.entity.GoodsDetailClassifyBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class GoodsDetailAttributeAdapter extends BaseQuickAdapter<GoodsDetailAttributeBean> {

    /**
     * Context from the constructor, used to inflate tag views; this field hides the base class's
     * mContext inside this adapter.
     */
    private Context mContext;

    private OnTagSelectedListener mOnTagSelectedListener;

    public GoodsDetailAttributeAdapter(int layoutResId, List<GoodsDetailAttributeBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, GoodsDetailAttributeBean bean) {
        baseViewHolder.setText(R.id.tv_attribute, bean.getName());
        TagFlowLayout tagLayout = baseViewHolder.getView(R.id.tfl_classify);

        final List<GoodsDetailClassifyBean> classifyList = bean.getItemList();

        // A fresh TagAdapter per bind makes a recycled row show the current bean's options, not
        // the previous ones.
        TagAdapter<GoodsDetailClassifyBean> tagAdapter = new TagAdapter<GoodsDetailClassifyBean>(classifyList) {
            @Override
            public View getView(FlowLayout flowLayout, int i, GoodsDetailClassifyBean bean) {
                // Inflating with the flow layout as parent and false applies that parent's layout
                // params without adding the view; TagFlowLayout adds it itself.
                View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_detail_classify, flowLayout, false);
                TextView tagText = (TextView) tagView.findViewById(R.id.tv_classify);
                tagText.setText(bean.getItem());
                return tagView;
            }
        };

        tagLayout.setAdapter(tagAdapter);
        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> set) {
                // The listener is not null-checked, so it must be set before the user selects a
                // tag. The position is the raw layout position, with header rows still counted.
                mOnTagSelectedListener.onTagSelected(baseViewHolder.getLayoutPosition(), set);
            }
        });
    }

    public void setOnTagSelectedListener(OnTagSelectedListener onTagSelectedListener) {
        mOnTagSelectedListener = onTagSelectedListener;
    }

    public interface OnTagSelectedListener {
        void onTagSelected(int position, Set<Integer> set);
    }

}
