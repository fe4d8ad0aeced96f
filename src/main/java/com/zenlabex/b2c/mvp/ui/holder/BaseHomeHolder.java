/*
 * Shared base for home-feed rows that draw one TosGoods into a multi-type adapter row. Subclasses
 * must set goods, activity, mApplication and mImageLoader before convert runs. The helpers then
 * write the location and time, the price, the type label and the images into the row through
 * BaseViewHolder.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public abstract class BaseHomeHolder implements IMultiItem {
    protected Activity activity;
    /**
     * 用来加载图片
     */
    protected ImageLoader mImageLoader;
    protected WEApplication mApplication;
    protected TosGoods goods;


    /**
     * 设置位置信息 时间信息
     */
    protected void setLocationAndTime(BaseViewHolder helper){
        // Location is split on commas. "A,B,C" shows "B C", "A,B" shows "A B", and any other piece
        // count shows the raw string. A null location becomes empty.
        String location = goods.getLocation();
        if (location == null){
            location = "";
        }
        StringBuffer ss = new StringBuffer();
        // "".split(",") gives one element, so an empty location falls to the else branch and adds
        // nothing.
        String [] map = location.split(",");
        if (map.length == 3){
            ss.append(map[1]).append(" ").append(map[2]);
        }else if (map.length == 2){
            ss.append(map[0]).append(" ").append(map[1]);
        }else {
            ss.append(location);
        }
        if (goods.getUpdateTime() == null){
            helper.setText(R.id.tv_order_address, ss.toString());
        }else {
            // The separator is added only when there is location text, so the result is either "B
            // C | <time ago>" or just "<time ago>".
            if (ss.length() > 0){
                ss.append(" | ");
            }
            // updateTime is parsed with the time_19 pattern, turned into milliseconds, and shown
            // as relative time.
            helper.setText(R.id.tv_order_address, ss.append(TimeUtil.getTimeAgo(TimeUtil.string2Date(goods.getUpdateTime(), TimeUtil.format.time_19).getTime())).toString());
        }
    }

    /**
     * 设置商品的价格
     * @param helper
     */
    protected void setGoodsPrice(BaseViewHolder helper) {
        // A null price only hides the view; its old text is left as it was.
        if (goods.getPrice() == null) {
            // 价格为空时，隐藏商品价格
            helper.setVisibility(R.id.tv_order_price,View.GONE);
        } else {
            // Every ".00" is stripped, so "12.00" gives "12", "12.50" stays, and "0.00" gives "0",
            // which hides the view. The text is still set when hidden.
            String p = goods.getPrice().toString().replace(".00","");
            if ("0".equals(p)) {
                // 价格等于0时，隐藏商品价格
                helper.setVisibility(R.id.tv_order_price,View.GONE);
            } else {
                helper.setVisibility(R.id.tv_order_price,View.VISIBLE);
            }
            helper.setText(R.id.tv_order_price, "" + p);
        }
    }

    /**
     * 商品的类型
     * @param helper
     */
    protected void setGoodsTypeIcon2(BaseViewHolder helper){
        // Layouts without this label view are skipped silently.
        TextView tv = helper.find(R.id.tv_goods_type_label);
        if (tv == null){
            return;
        }
        tv.setVisibility(View.VISIBLE);
        // Goods types 0 to 6 each get a fixed label. Any other value makes the label INVISIBLE, so
        // it still keeps its space in the layout.
        if (goods.getGoodsType() == 0) {
            tv.setText("新品");
        } else if (goods.getGoodsType() == 1) {
            tv.setText("二手");
        } else if (goods.getGoodsType() == 2) {
            tv.setText("货源");
        } else if (goods.getGoodsType() == 3) {
            tv.setText("维修");
        } else if (goods.getGoodsType() == 4) {
            // 维修派单
            tv.setText(" 维修派单 ");
        } else if (goods.getGoodsType() == 5) {
            // 回收新品
            tv.setText(" 回收新品 ");
        } else if (goods.getGoodsType() == 6) {
            // 回收二手
            tv.setText(" 回收二手 ");
        }else {
            tv.setVisibility(View.INVISIBLE);
        }
    }





    /**
     * 加载图片
     *
     * @param url
     * @param iv
     */
    protected void loadImage(String url, ImageView iv) {
        // Images are loaded through the Glide config with the application as context.
        mImageLoader.loadImage(mApplication,
                GlideImageConfig
                        .builder()
                        .url(url)
                        .imageView(iv)
                        .build());
    }
}
