/*
 * Fills one row of the user's own published goods: image, name, stock or quantity, view count,
 * price and two action buttons. Button labels come from isSale and storeCount: on sale with stock
 * shows "下架"/"编辑", any other state shows "重新上架"/"彻底删除". The edit button posts
 * DeleteIssueGoodsEvent only in that second state. The put-away button flips isSale on the goods
 * object in place and posts IssueGoodsPutAwayEvent with the new value. isFormMessage hides both
 * buttons.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.event.mine.DeleteIssueGoodsEvent;
import com.zenlabex.b2c.event.mine.IssueGoodsPutAwayEvent;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import org.simple.eventbus.EventBus;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class MineIssueSecondItem implements IMultiItem {
    private TosGoods goods;
    private WEApplication mApplication;
    /**
     * When true both action buttons are hidden, though their click listeners are still attached.
     */
    private boolean isFormMessage;
    private Activity activity;
    private ImageLoader mImageLoader;

    public MineIssueSecondItem(TosGoods goods, Context context, Activity activity, boolean isFormMessage) {
        this.goods = goods;
        // Requires the application object as context; any other Context fails this cast.
        mApplication = (WEApplication)context;
        this.isFormMessage = isFormMessage;
        this.activity = activity;
        mImageLoader = mApplication.getAppComponent().imageLoader();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_mine_issue_list_layout;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        ImageView ivIssueGoodsImg = (ImageView)holder.find(R.id.iv_issue_goods_img);
        TextView tvIssueGoodsContent = (TextView) holder.find(R.id.tv_issue_goods_content);
        TextView tvIssueGoodsPrice = (TextView)holder.find(R.id.tv_issue_goods_price);
        TextView tvIssueGoodsNumber = (TextView)holder.find(R.id.tv_issue_goods_number);
        TextView tvIssueGoodsHot = (TextView)holder.find(R.id.tv_issue_goods_hot);
        TextView tvNew = (TextView)holder.find(R.id.tv_new);
        TextView tvIssueGoodsEdit = (TextView)holder.find(R.id.tv_issue_goods_edit);
        TextView tvIssueGoodsPutAway = (TextView)holder.find(R.id.tv_issue_goods_putAway);

        // The row image is requested through the app-wide image loader with a Glide config built
        // from the goods image URL.
        mImageLoader.loadImage(mApplication,
                GlideImageConfig.builder().url(goods.getImage()).imageView(ivIssueGoodsImg).build());
        if (isFormMessage) {
            tvIssueGoodsPutAway.setVisibility(View.GONE);
            tvIssueGoodsEdit.setVisibility(View.GONE);
        } else {
            tvIssueGoodsPutAway.setVisibility(View.VISIBLE);
            tvIssueGoodsEdit.setVisibility(View.VISIBLE);
        }
        //商品为新品时 显示标签
        if(goods.getGoodsType() == 0){
            tvNew.setVisibility(View.VISIBLE);
        }else {
            tvNew.setVisibility(View.GONE);
        }
        tvIssueGoodsContent.setText(goods.getName());
        // Types 5 and 6 label the count as quantity ("数量"); every other type labels it as stock
        // ("库存").
        if(goods.getGoodsType() == 5 || goods.getGoodsType() == 6 ){
            tvIssueGoodsNumber.setText("数量："+goods.getStoreCount());
        }else {
            tvIssueGoodsNumber.setText("库存："+goods.getStoreCount());
        }
        tvIssueGoodsHot.setText("热度："+goods.getViewerNum());
        // getPrice must not be null; the formatted price has every ".00" removed, so a value that
        // formats as 12.00 shows as 12 while 12.50 stays.
        double price = goods.getPrice().doubleValue();
        tvIssueGoodsPrice.setText(String.format(activity.getString(R.string.price), price).replace(".00", ""));

        //不在售或无库存时，显示彻底删除和重新上架
        if(goods.getIsSale() == 1){
            // An on-sale item with zero stock gets the same labels as an off-sale one, matching
            // the delete rule in the listener below.
            if(goods.getStoreCount() == 0){
                tvIssueGoodsPutAway.setText("重新上架");
                tvIssueGoodsEdit.setText("彻底删除");
            } else {
                tvIssueGoodsPutAway.setText("下架");
                tvIssueGoodsEdit.setText("编辑");
            }
        }else {
            tvIssueGoodsPutAway.setText("重新上架");
            tvIssueGoodsEdit.setText("彻底删除");
        }

        //彻底删除
        tvIssueGoodsEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is posted only in the states labelled "彻底删除"; an on-sale item with
                // stock, where the button reads "编辑", does nothing on click.
                if(goods.getIsSale() == 1){
                    if(goods.getStoreCount() == 0){
                        EventBus.getDefault().post(new DeleteIssueGoodsEvent(true, false, null, goods.getId()));
                    }
                }else {
                    EventBus.getDefault().post(new DeleteIssueGoodsEvent(true, false, null, goods.getId()));
                }


            }
        });

        //下架 or 重新上架
        tvIssueGoodsPutAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSale is flipped locally and the labels are swapped before the event is posted.
                // An item with 0 stock is left unchanged.
                if(goods.getIsSale() == 1){
                    // On sale with stock: the labels switch to the off-sale pair and isSale
                    // becomes 0.
                    if(goods.getStoreCount() != 0){
                        tvIssueGoodsPutAway.setText("重新上架");
                        tvIssueGoodsEdit.setText("彻底删除");
                        goods.setIsSale(0);
                    }
                }else if(goods.getStoreCount() != 0){
                    tvIssueGoodsPutAway.setText("下架");
                    tvIssueGoodsEdit.setText("编辑");
                    goods.setIsSale(1);
                }
                // The event is sent after the flip, so it carries the new state, e.g. isSale 1
                // with stock 3 posts isSale 0; because goods itself was changed, a later convert
                // shows the same labels.
                if(goods.getStoreCount()!=0){
                    EventBus.getDefault().post(new IssueGoodsPutAwayEvent(true, false, null, goods.getId(), goods.getIsSale()));
                }
            }
        });
    }
}
