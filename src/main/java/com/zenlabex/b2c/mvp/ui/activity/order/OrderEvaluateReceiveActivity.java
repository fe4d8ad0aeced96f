/*
 * Collects a single star rating for an order and submits it through the presenter's addComments.
 * initData reads the order and goods IDs from the intent. When the order type is 3 or no goods ID
 * was given, the goods block stays hidden; otherwise the goods detail is requested and shown by
 * setGoodsInfo. The submit click sends the rating with type "2", empty content and the IDs as a
 * JSON string in a TosMap, and killMyself closes the screen when the presenter calls it.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.order.DaggerOrderEvaluateComponent;
import com.zenlabex.b2c.di.module.order.OrderEvaluateModule;
import com.zenlabex.b2c.mvp.contract.order.OrderEvaluateContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.presenter.order.OrderEvaluatePresenter;
import com.zenlabex.b2c.mvp.ui.widget.XLHRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderEvaluateReceiveActivity extends WEActivity<OrderEvaluatePresenter> implements OrderEvaluateContract.View {

    public static final String ORDER_ID = "ORDER_ID";
    public static final String ORDER_TYPE = "ORDER_TYPE";
    public static final String GOODS_ID = "GOODS_ID";
    TextView tvTitle;
    TextView tvActionSubmit;
    ImageView ivOrderGoodsImg;
    TextView tvGoodsContent;
    RelativeLayout rlAboutGoods;
    XLHRatingBar ratingBarEvaluate;

    private ImageLoader imageLoader;
    private int score;
    private int orderType = 3;
    private int goodsId = 0;
    private int orderId;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Same component and module as the pay screen, but injected through injectR for this
        // activity type.
        DaggerOrderEvaluateComponent
                .builder()
                .appComponent(appComponent)
                .orderEvaluateModule(new OrderEvaluateModule(this))
                .build()
                .injectR(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.order_evaluate_receive_activity, null, false);
    }

    @Override
    protected void initData() {

        tvTitle.setText("确认完成");
        tvActionSubmit.setText("提交");
        imageLoader = mWeApplication.getAppComponent().imageLoader();
        if (getIntent() != null) {
            goodsId = getIntent().getIntExtra(GOODS_ID, 0);
            // Missing extras default to 0 and replace the field defaults.
            orderType = getIntent().getIntExtra(ORDER_TYPE, 0);
            orderId = getIntent().getIntExtra(ORDER_ID, 0);
            if(orderType == 3 || goodsId == 0){
                rlAboutGoods.setVisibility(View.GONE);

            }else{
                rlAboutGoods.setVisibility(View.VISIBLE);
                mPresenter.getGoodsDetail(goodsId);
            }

        }
        // Starts at five stars; the listener tracks later changes.
        score = 5;
        ratingBarEvaluate.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int count) {
                score = count;
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_action_submit:
                // Unlike the pay screen, this path has no confirmation dialog and adds no token
                // entry; every value is sent as a string.
                TosMap map = new TosMap();
                JSONObject object = new JSONObject();
                try {
                    object.put("score",""+score);
                    object.put("type","2");
                    object.put("goodsId",""+goodsId);
                    object.put("content","");
                    object.put("orderId",""+orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map.put("goodsComment",object.toString());
                mPresenter.addComments(map);

                break;
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setGoodsInfo(TosGoods evaluateInfo) {

        imageLoader.loadImage(mApplication, GlideImageConfig
                .builder()
                .url(evaluateInfo.getImage())
                .imageView(ivOrderGoodsImg)
                .build());

        tvGoodsContent.setText(evaluateInfo.getName());
    }

    /**
     * Left empty: this layout has no price view, and this screen never requests the order detail.
     */
    @Override
    public void initOrderPrice(double totalFee) {

    }


    /**
     * This screen makes no uploads, so the message callback is ignored.
     */
    @Override
    public void showMessage(String message) {

    }
    /**
     * Closes the screen once the presenter reports that it is done.
     */
    @Override
    public void killMyself() {
        finish();
    }

}
