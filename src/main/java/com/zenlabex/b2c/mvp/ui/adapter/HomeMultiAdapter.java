/*
 * Builds the home list's header: a rotating banner, a flash-sale card with a countdown, and a
 * flipper of order entries. Callers first pass data through setHeadInfo and setSecondKill, which
 * also cache the application, activity and image loader. convertHead then looks up the header
 * views, keeps them in fields, builds the banner and calls updateCardView to fill the card from
 * the cached data. A banner of type 6 sends a live-status GET through doHttpRequest with id 1, and
 * onSucceed turns the reply into a TosLive and opens a page chosen by owner, live status and
 * login.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.HomeOrderAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TimeCountUtils;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.HomeOrderBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosLive;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.home.HomeBanner;
import com.zenlabex.b2c.mvp.ui.widget.IconPageIndicator;
import com.zenlabex.b2c.mvp.ui.widget.autoScrollViewPager.AutoScrollViewPager;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

import xyz.zpayh.adapter.BaseMultiAdapter;
import xyz.zpayh.adapter.BaseViewHolder;

public class HomeMultiAdapter extends BaseMultiAdapter implements HttpListener<BaseEntity> {

    private Context mContext;
    private Activity activity;
    /**
     * Last live status parsed in onSucceed, passed straight on to parseLiveStatusResult.
     */
    private TosLive mTosLive;
    private CallServer mCallServer;


    private ImageLoader mImageLoader;
    private WEApplication mApplication;

    //Head的VIEW
    private HomeBannerAdapter<HomeBanner> bannerAdapter;
    /**
     * Banner data from setHeadInfo. convertHead builds a banner only when this object is non-null
     * and its list holds at least one entry.
     */
    private BaseJson<List<HomeBanner>> banners;
    /**
     * The header views below are looked up again on every convertHead call and stay tied to the
     * last head holder. getOrderLog writes to avf_order, so it needs convertHead to have run
     * first.
     */
    private CardView cv_second_kill;
    private ImageView iv_picture;
    private TextView tv_title;
    private TextView tv_number;
    private TextView tv_current_price;
    private TextView tv_original_price;
    private TextView tv_buy;
    private TextView tv_time;
    private AdapterViewFlipper avf_order;
    private HomeOrderAdapter        mAdapter;
    /**
     * Countdown that is currently writing into tv_time. updateCardView cancels it before choosing
     * a new state, so a rebind does not leave an older timer updating the view.
     */
    private TimeCountUtils          mTimeCountUtils;
    /**
     * Flash-sale response from setSecondKill. If its data is null, updateCardView hides the card.
     * If the object itself is null, the resulting exception is caught and the card is left
     * unchanged.
     */
    private BaseJson<TosGoods>      mTosGoods;

    /**
     * The application, activity and image loader are kept from the first call that supplies them,
     * so context is cast to WEApplication only then and must be that instance. mContext is
     * replaced on every call. The shared CallServer fetched here is needed by banner-triggered
     * requests, so this must run before a type 6 banner is clicked.
     */
    public void setHeadInfo(BaseJson<List<HomeBanner>> banners, Context context, Activity activity) {
        this.banners = banners;
        if (mApplication == null) {
            this.mApplication = ((WEApplication) context);
        }
        if (this.activity == null) {
            this.activity = activity;
        }
        if (mImageLoader == null) {
            this.mImageLoader = mApplication.getAppComponent().imageLoader();
        }
        mContext = activity;
        mCallServer = CallServer.getRequestInstance();
    }

    /**
     * 原价和售价相等，不显示原价，不显示删除线
     * 不显示原价的几种情况：
     * 1.价格是空
     * 2.价格是 0.00
     * 3.价格是 0
     * 显示原价的情况是
     * 售价小于原价。
     */
    private void setOriginalPrice(TosGoods goods, TextView tv_original_price) {
        // Each early return leaves the view hidden, as the caller set it.
        if (goods.getOriginalPrice() == null) {
            return;
        }
        // Zero is matched on the text form, so only the exact strings "0.00" and "0" are skipped.
        if (TextUtils.equals(goods.getOriginalPrice().toString(), "0.00")) {
            return;
        }
        if (TextUtils.equals(goods.getOriginalPrice().toString(), "0")) {
            return;
        }
        // Goes on only when compareTo returns -1, meaning the price is below the original. For
        // example, price 9.90 against original 19.00 goes on, while equal prices or a missing
        // price return.
        if (goods.getPrice() == null || goods.getPrice().compareTo(goods.getOriginalPrice()) != -1) {
            return;
        }
        // The text is rebuilt as ¥ plus the original price with ".00" removed. For example, 19.00
        // shows as a struck-through ¥19, while 19.50 stays ¥19.50.
        tv_original_price.setText("¥");
        tv_original_price.setVisibility(View.VISIBLE);
        tv_original_price.setPaintFlags(tv_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_original_price.append(goods.getOriginalPrice().toString().replace(".00", ""));
    }

    /**
     * 设置秒杀商品数据
     */
    public void setSecondKill(BaseJson<TosGoods> tosGoods, Context context, Activity activity) {
        // Only stores the data and caches the same helpers as setHeadInfo. Nothing is drawn until
        // convertHead calls updateCardView, and mContext and mCallServer are not set here.
        mTosGoods = tosGoods;
        if (mApplication == null) {
            this.mApplication = ((WEApplication) context);
        }
        if (this.activity == null) {
            this.activity = activity;
        }
        if (mImageLoader == null) {
            this.mImageLoader = mApplication.getAppComponent().imageLoader();
        }
    }

    /**
     * 获取抢购日志信息
     */
    public void getOrderLog(List<HomeOrderBean> list) {
        // Uses the application context rather than the activity. avf_order is assigned in
        // convertHead, so this throws NullPointerException if the header has not been bound yet.
        mAdapter = new HomeOrderAdapter(WEApplication.getContext(), list);
        avf_order.setAdapter(mAdapter);
    }

    /**
     * Fills the flash-sale card from mTosGoods into the header fields. Any exception in the body
     * is caught and printed, which leaves the card partly or wholly as it was.
     */
    private void updateCardView() {
        //初始化秒杀模块的UI
        try {
            if (mTosGoods.getData() == null) {
                cv_second_kill.setVisibility(View.GONE);
                return;
            }
            try {
                // Image failures are caught on their own, so the text fields are still filled.
                loadImage(mTosGoods.getData().getImage(), iv_picture);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_title.setText(mTosGoods.getData().getName());
            tv_number.setText("已售" + mTosGoods.getData().getSalesSum() + "件/剩余" + mTosGoods.getData().getStoreCount() + "件");
            tv_current_price.setText("¥" + mTosGoods.getData().getPrice());

            /**
             * 原价和售价相等，不显示原价，不显示删除线
             * 1.价格是空
             * 2.价格是 0.00
             * 3.价格是 0
             * 显示原价的情况是
             * 售价小于原价。
             */
            tv_original_price.setVisibility(View.GONE);
            // The view is hidden first because setOriginalPrice can only show it. Without this, a
            // reused header would keep a struck-through price from earlier data.
            setOriginalPrice(mTosGoods.getData(), tv_original_price);

            /* 活动时间判断 */
            //秒杀开始时间的时间戳
            long startDate = TimeUtils.string2Millis(mTosGoods.getData().getStartDate());
            //秒杀结束时间的时间戳
            long endDate = TimeUtils.string2Millis(mTosGoods.getData().getEndDate());
            //秒杀计算倒计时的时间愫
            long concurrentMillis = TimeUtils.string2Millis(mTosGoods.getData().getConcurrent());
            Log.i("Logger", "setSecondKill.getStartDate: " + mTosGoods.getData().getStartDate());
            Log.i("Logger", "setSecondKill.getEndDate: " + mTosGoods.getData().getEndDate());
            Log.i("Logger", "setSecondKill.getConcurrent: " + mTosGoods.getData().getConcurrent());
            Log.i("Logger", "setSecondKill.startDate: " + startDate);
            Log.i("Logger", "setSecondKill.endDate: " + endDate);
            Log.i("Logger", "setSecondKill.concurrent: " + concurrentMillis);

            // Any earlier countdown is stopped before the new state is chosen. All three
            // timestamps come from the goods data, so the state is decided against the sent
            // current time, not the device clock.
            if (mTimeCountUtils != null) {
                mTimeCountUtils.cancel();
                mTimeCountUtils = null;
            }

            //开始时间大于当前时间
            if (startDate > concurrentMillis) {
                // Not started yet. For example, start 10:00:00 with current 09:59:00 makes
                // startDate > concurrentMillis, so the button is shown disabled. A start equal to
                // the current time falls through to the running branch.
                tv_time.setText("活动未开始");
                tv_buy.setText("抢购");
                tv_buy.setClickable(false);
                tv_buy.setBackgroundResource(R.drawable.shape_btn_bg_disable);
            } else {
                //当前时间大于结束时间
                if (endDate < concurrentMillis) {
                    // Already ended, because the end time is before the current time. An end equal
                    // to the current time still counts as running, with a zero-length countdown.
                    tv_time.setText("活动已结束");
                    tv_buy.setText("抢购");
                    tv_buy.setClickable(false);
                    tv_buy.setBackgroundResource(R.drawable.shape_btn_bg_disable);
                } else {
                    //设置倒计时
                    //设置交易结束时间//到时间后关闭按钮
                    //设置当前状态为进行中
                    mTimeCountUtils = new TimeCountUtils(endDate - concurrentMillis, 1000, "活动已结束", "距离结束 ", tv_time) {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            tv_buy.setClickable(false);
                            tv_buy.setBackgroundResource(R.drawable.shape_btn_bg_disable);
                        }
                    };
                    mTimeCountUtils.start();
                    tv_buy.setText("抢购");
                    tv_buy.setClickable(true);
                    tv_buy.setBackgroundResource(R.drawable.selector_common_btn_bg_red);
                }
            }

            //没有库存显示已售空
            if (mTosGoods.getData().getStoreCount() == 0) {
                // Stock is checked after the time state, so a sold-out item overrides even the
                // enabled button of a running sale.
                tv_buy.setText("已售空");
                tv_buy.setBackgroundResource(R.drawable.shape_btn_bg_disable);
                tv_buy.setClickable(false);
            }

            //如果tosGoods为空则右边的Item消失
            if (mTosGoods.getData() == null) {
                cv_second_kill.setVisibility(View.GONE);
            } else {
                cv_second_kill.setVisibility(View.VISIBLE);
            }

            //抢购点击事件触发
            tv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click repeats the checks using the timestamps captured when the card was
                    // bound, so the time state does not move forward while the card stays on
                    // screen. A user who is not logged in is sent to the login page before any
                    // order page opens.
                    if (mTosGoods.getData().getStoreCount() == 0) {
                        return;
                    }
                    boolean login = TosUserInfo.getInstance().isLogin();
                    if (!login) {
                        Navigation.goLoginPage(activity);
                        return;
                    }
                    //开始时间大于当前时间
                    if (startDate > concurrentMillis) {
                        ToastUtils.showShortToast("活动未开始");
                    } else {
                        //当前时间大于结束时间
                        if (endDate < concurrentMillis) {
                            ToastUtils.showShortToast("活动已结束");
                        } else {
                            Navigation.goConfirmOrderPage(activity, mTosGoods.getData().getId(), null);
                        }
                    }
                }
            });

            // Tapping elsewhere on the card opens the goods detail page for the same id.
            cv_second_kill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到商品详情界面
                    Navigation.goGoodsDetailPage(activity, mTosGoods.getData().getId());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
}

    @Override
    public void convertHead(BaseViewHolder holder, int position, int type) {
        //Head顶部轮播图
        AutoScrollViewPager pager = holder.find(R.id.banner_pager);
        IconPageIndicator indicator = holder.find(R.id.banner_indicator);
        //秒杀卡片的UI
        cv_second_kill = holder.find(R.id.cv_second_kill);
        iv_picture = holder.find(R.id.iv_picture);
        tv_title = holder.find(R.id.tv_title);
        tv_number = holder.find(R.id.tv_number);
        tv_current_price = holder.find(R.id.tv_current_price);
        tv_original_price = holder.find(R.id.tv_original_price);
        tv_buy = holder.find(R.id.tv_buy);
        tv_time = holder.find(R.id.tv_time);
        //总共订单flipper
        avf_order = holder.find(R.id.avf_order);
        // The pager auto-scrolls every 5000 ms, with the indicator starting at page 0.
        if (banners != null && banners.getData() != null && banners.getData().size() > 0) {
            bannerAdapter = new HomeBannerAdapter<HomeBanner>(activity, banners.getData()) {
                @Override
                public void onBannerClick(HomeBanner bean, int pos) {
                    int appType = bean.getAppType();
                    // typeParams holds a numeric id for types 5 and 6, so a non-numeric value
                    // makes parseInt throw NumberFormatException, which is not caught here. Any
                    // other app type does nothing.
                    switch (appType) {
                        case 4://如果跳转的文章类，传链接和标题
                            Navigation.goWebViewPageWithID(activity, bean.getTypeParams(), true, 4, bean.getTitle());
                            break;
                        case 5:
                            Navigation.goGoodsDetailPage(activity, Integer.parseInt(bean.getTypeParams()));
                            break;
                        case 6:
                            int articleId = Integer.parseInt(bean.getTypeParams());
                            getLiveStatusRequest(articleId);
                            break;
                    }
                }

                @Override
                public void convert(ImageView view, HomeBanner info, int position) {
                    loadImage(info.getImage(), view);
                }
            };

            pager.setAdapter(bannerAdapter);
            indicator.setViewPager(pager, 0);
            pager.startAutoScroll(5000);
        }
        // Runs on every header bind, so the card reflects the latest setSecondKill data.
        updateCardView();
        }

    /**
     * Left empty because only header content is bound, and that happens in convertHead.
     */
    @Override
    public void bind(BaseViewHolder holder, int position) {

    }

    /**
     * Loads through Glide using the cached loader. mImageLoader is set by setHeadInfo or
     * setSecondKill, so one of them must run first.
     */
    private void loadImage(String url, ImageView imageView) {
        mImageLoader.loadImage(mApplication, GlideImageConfig
                .builder()
                .url(url)
                .imageView(imageView)
                .build());
    }

    /**
     * Request id 1 ties this call to the what == 1 branches of onSucceed and onFailed. It is
     * queued as not cancelable and without a loading dialog.
     */
    private void getLiveStatusRequest(int articleId) {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getQueryLiveStatusByArticleIdUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("articleId", articleId);
        doHttpRequest(1, request, false, false);
    }

    private void parseLiveStatusResult(TosLive tosLive) {
        // If the current user owns the live, only a status outside 0, 1 and 2 opens the article
        // video page, and any other status does nothing. For anyone else, status 1 or 2 requires
        // login and then opens the community play page, and any other status opens the article
        // video page.
        if ((tosLive.getUserId()) == TosUserInfo.getInstance().getId()) {
            if ((tosLive.getLiveStatus() != 0) && (tosLive.getLiveStatus() != 1) && (tosLive.getLiveStatus() != 2)) {
                Navigation.goArticleVideoDetail(mContext, tosLive.getArticleId());
            }
        } else {
            if ((tosLive.getLiveStatus() == 1) || (tosLive.getLiveStatus() == 2)) {
                if (!TosUserInfo.getInstance().isLogin()) {
                    Navigation.goLoginPage(mContext);
                    return;
                }
                Navigation.goCommunityPlayPage(mContext, tosLive.getArticleId());
            } else {
                Navigation.goArticleVideoDetail(mContext, tosLive.getArticleId());
            }
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entity) {
        // The live-status request uses id 1.
        if (what == 1) {
            Logger.json(JSON.toJSONString(response.get()));
            String RESULT_SUCCESS = "200";
            // Success means the string "200" in entity.status. The data is turned back into JSON
            // and parsed, so the generic payload becomes a TosLive. On any other status, the
            // server message is shown as a toast.
            if (RESULT_SUCCESS.equals(entity.status)) {
                String json = JSON.toJSONString(entity.data);
                mTosLive = JSON.parseObject(json, TosLive.class);
                //根据直播状态跳转
                parseLiveStatusResult(mTosLive);
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are only logged, and the user sees no message.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    /**
     * 添加一个请求到请求队列
     *
     * @param what      区分请求的id
     * @param request   请求
     * @param showDialog 是否出现加载dialog
     */
    public void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // Without a connection, the request is dropped after a toast and no listener callback
        // runs.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        // mContext and mCallServer come from setHeadInfo, and this adapter is the listener for
        // every request it queues.
        mCallServer.addRequest(mContext, what, request, this, canCancel, showDialog, false);
    }
}
