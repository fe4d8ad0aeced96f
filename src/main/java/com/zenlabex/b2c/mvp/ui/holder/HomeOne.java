/*
 * Draws one goods item in the home feed and toggles its favourite state over HTTP. convert fills
 * the images, seller block, prices and type label from goods, sets up the click targets, and
 * attaches the collect toggle. The toggle posts a request with code 2. Its result comes back to
 * onSucceed on this object, which flips goods.isCollect and redraws tvCollect.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;

import xyz.zpayh.adapter.BaseViewHolder;

public class HomeOne extends BaseHomeHolder implements HttpListener<BaseEntity> {

    /**
     * Set in convert and reused by the network callback, so updateCollectView only works after
     * convert has run.
     */
    private TextView tvCollect;

    public HomeOne(TosGoods goods, Context context,Activity activity){
        this.goods = goods;
        // The context must be the WEApplication instance, or this cast throws ClassCastException.
        this.mApplication = (WEApplication) context;
        this.activity = activity;
        this.mImageLoader = mApplication.getAppComponent().imageLoader();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_goods_style_1;
    }


    @Override
    public void convert(BaseViewHolder helper) {
        TextView tvOrderOld = helper.find(R.id.tv_price_order_old);
        TextView tvPrice = helper.find(R.id.tv_order_price);
        TextView tvDescription = helper.find(R.id.tv_order_description);
        tvCollect = helper.find(R.id.tv_collect);

        // Runs after tvCollect is assigned, because updateCollectView reads it.
        updateCollectView();

        // Both branches set the badge, so the row never keeps its state from an earlier binding.
        // Only userType 2 shows it.
        if (goods.getUserType() == 2){
            // 用户类型为2时显示标记
            helper.setVisibility(R.id.iv_user_type,View.VISIBLE);
        }else {
            helper.setVisibility(R.id.iv_user_type,View.GONE);
        }
        loadGoodsImages(helper);
        loadUserInfo(helper);

        // The price is shown and the old price hidden first. setGoodsPrice and setOriginalPrice
        // below may then change either one.
        tvPrice.setVisibility(View.VISIBLE);
        tvOrderOld.setVisibility(View.GONE);
        tvPrice.getPaint().setFakeBoldText(true);

        /**
         * 设置商品的价格
         */
        setGoodsPrice(helper);

        /**
         * 原价
         */
        setOriginalPrice(helper);

        /**
         * 其它用户的价格
         */
        setOtherUserPrice(helper);

        tvDescription.setText(goods.getName());
        // 设置商品类型 图标类型
        setGoodsTypeIcon2(helper);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row opens the detail page for this goods id.
                Navigation.goGoodsDetailPage(activity,goods.getId());
            }
        });

        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login. Otherwise the type sent is 1 (cancel) when already
                // collected, or 0 (collect).
                if (!TosUserInfo.getInstance().isLogin()){
                    Navigation.goLoginPage(activity);
                }else {
                    if (HomeOne.this.goods.getIsCollect() > 0){
                        goodsCollection(1);
                    }else {
                        goodsCollection(0);
                    }
                }
            }
        });
    }

    private void updateCollectView(){
        // The collect button is hidden on the user's own goods, meaning logged in and the owner id
        // equals the current id. Otherwise the icon shows whether the goods is collected.
        if (TosUserInfo.getInstance().isLogin() && goods.getUserId() == TosUserInfo.getInstance().getId()){
            tvCollect.setVisibility(View.GONE);
        }else {
            tvCollect.setVisibility(View.VISIBLE);
            int drawable = goods.getIsCollect() > 0 ? R.mipmap.home_collection_selected : R.mipmap.home_collection_unselected;
            TosUtils.setCompoundDrawableLeft(activity.getApplicationContext(),tvCollect,drawable);
        }
    }


    /**
     * 使用loadUserInfo 来决定显示 货源 与 非货源
     * @param helper
     */
    private void loadUserInfo(BaseViewHolder helper){
        ImageView head = helper.find(R.id.iv_head_img);
        // Goods type 2 hides the whole seller block, which is the avatar's parent. Other types
        // show the avatar, nickname and location/time, and a tap on the avatar or name opens the
        // seller's home page.
        if (goods.getGoodsType() == 2){
            ((View)head.getParent()).setVisibility(View.GONE);
        }else {
            ((View)head.getParent()).setVisibility(View.VISIBLE);
            TextView tv_name = helper.find(R.id.tv_name);
            tv_name.setText(goods.getNickname());

            loadImage(goods.getAvator(),head);

            setLocationAndTime(helper);

            View.OnClickListener userClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation.goCommonHomePage(activity,goods.getUserId(),goods.getUserType());
                }
            };
            head.setOnClickListener(userClickListener);
            tv_name.setOnClickListener(userClickListener);
        }
    }




    /**
     * 加载图片
     * @param helper
     */
    private void loadGoodsImages(BaseViewHolder helper){
        // All three slots are hidden first, so unused slots stay hidden when fewer images exist.
        ArrayList<ImageView> images = new ArrayList<>();
        images.add((ImageView) helper.find(R.id.iv_img_1));
        images.add((ImageView) helper.find(R.id.iv_img_2));
        images.add((ImageView) helper.find(R.id.iv_img_3));
        for (ImageView image: images) {
            image.setVisibility(View.GONE);
        }
        // This mutates goods itself: a null list is replaced with an empty one.
        if (goods.getImageList() == null){
            goods.setImageList(new ArrayList<String>());
        }
        // For type 2 with a main image, the list becomes just that image. An empty list gets the
        // main image added even when it is null, which still fills one slot.
        if (goods.getGoodsType() == 2 && goods.getImage() != null){
            // 货源
            goods.getImageList().clear();
            goods.getImageList().add(goods.getImage());
        }else if (goods.getImageList().size() == 0){
            goods.getImageList().add(goods.getImage());
        }
        // At most three images are shown, one per slot in order.
        int size = Math.min(goods.getImageList().size(), images.size());
        for (int i = 0;i < size;i++){
            images.get(i).setVisibility(View.VISIBLE);
            loadImage(goods.getImageList().get(i),images.get(i));
        }

        LinearLayout linearLayout = (LinearLayout) images.get(0).getParent();
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        // One image gets a 210dp row. For n > 1, each image is (screen width − dp(30 + n − 1)) /
        // n. For example, with 3 images on a 1080px screen at 3x density: (1080 − 96) / 3 = 328px.
        if (size == 1){
            params.height = UiUtils.dip2px(210);
        }else if (size > 1){
            params.height = (UiUtils.getScreenWidth() - (UiUtils.dip2px((15 + 15 + size -1) )))/size;
        }else {
            params.height = 1;
        }
        linearLayout.setLayoutParams(params);
    }



    /**
     * 设置原价格
     * @param helper
     */
    private void setOriginalPrice(BaseViewHolder helper){
        // Layouts without the old-price view are skipped.
        TextView tvOrderOld = helper.find(R.id.tv_price_order_old);
        if (tvOrderOld == null){
            return;
        }
        tvOrderOld.setVisibility(View.GONE);
        if (goods.getOriginalPrice() == null){
            // 原价为空 不显示原价
            return;
        }
        // Only a zero written exactly as "0.00" is treated as no original price.
        if (TextUtils.equals(goods.getOriginalPrice().toString(),"0.00")){
            // 原价为0 不显示原价
            return;
        }
        // Shown only when price exists and compareTo returns -1, that is, price below the
        // original. An equal or higher price hides it.
        if (goods.getPrice() == null || goods.getPrice().compareTo(goods.getOriginalPrice()) != -1){
            return;
        }
        tvOrderOld.setText("¥");
        tvOrderOld.setVisibility(View.VISIBLE);
        // Strike-through is ORed in, so existing paint flags are kept.
        tvOrderOld.setPaintFlags(tvOrderOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Builds "¥" plus the stripped price, for example 99.00 gives "¥99".
        tvOrderOld.append(goods.getOriginalPrice().toString().replace(".00", ""));
    }


    /**
     * 其它用户的价格（零售价）
     * @param helper
     */
    private void setOtherUserPrice(BaseViewHolder helper){
        TextView tvOtherUserPrice = helper.find(R.id.tv_other_user_price);
        if (tvOtherUserPrice == null){
            return;
        }
        tvOtherUserPrice.setVisibility(View.GONE);
        if (goods.getOtherUserPrice() == null){
            // 零售价为空 不显示零售价
            return;
        }
        if (TextUtils.equals(goods.getOtherUserPrice().toString(),"0.00")){
            // 零售价为0 不显示零售价
            return;
        }
        // Same rule as the original price: the retail price shows only when it is above the
        // current price.
        if (goods.getPrice() == null || goods.getPrice().compareTo(goods.getOtherUserPrice()) != -1){
            return;
        }
        tvOtherUserPrice.setText("零售价: ¥");
        tvOtherUserPrice.setVisibility(View.VISIBLE);
        tvOtherUserPrice.append(goods.getOtherUserPrice().toString().replace(".00",""));
    }

    /**
     * 收藏
     * collectType 0 收藏
     * collectType 1 取消收藏
     */
    private void goodsCollection(int collectType){
        // Code 2 below is what onSucceed matches on to handle this response.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCollectionUrl(),
                RequestMethod.POST,BaseEntity.class);
        request.add("goodsId",goods.getId());
        request.add("type",collectType);
        doHttpRequest(2,request,false,false);
    }


    /**
     * 执行请求
     */
    public void doHttpRequest(int code, Request<BaseEntity> request, boolean isGetCancel, boolean showHintDialog) {
        // When offline, a toast is shown and no request is queued.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        // The request is tied to the current activity from the app manager, and this holder
        // receives the callbacks.
        CallServer.getRequestInstance().addRequest(mApplication.getAppManager().getCurrentActivity(), code, request, this, isGetCancel, showHintDialog,false);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // Only the collect request (code 2) is handled.
        if (what == 2){
            Logger.json(JSON.toJSONString(response.get()));
            if ("200".equals(baseEntity.status)){
                // data is parsed as an Integer. A positive value means the server applied the
                // change, so the local flag is flipped and the icon redrawn. A status other than
                // "200" shows the server message instead.
                Integer operatorType = JSON.parseObject(baseEntity.data.toString(),Integer.class);
                if (operatorType > 0){
                    if (goods.getIsCollect() > 0){
                        goods.setIsCollect(0);
                    }else {
                        goods.setIsCollect(1);
                    }
                    updateCollectView();
                }
            }else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    /**
     * Failed requests are ignored, so the collect icon stays as it was.
     */
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {

    }

    /**
     * Each row takes one span in the grid.
     */
    @Override
    public int getSpanSize() {
        return 1;
    }
}
