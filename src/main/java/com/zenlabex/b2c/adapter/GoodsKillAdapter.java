/*
 * Binds flash-sale goods rows and sends the remind and cancel-remind requests that their buttons
 * trigger. The static GoodsKillActivity.mClickType picks the row mode. Mode 0 shows remaining
 * stock with a proportional bar and a buy button that opens the goods details. Mode 1 shows the
 * limited quantity and a button whose label follows buttonFlag and isRemind. A click in mode 1
 * posts an add request (code 1) or a delete request (code 2), tagged with its item. onSucceed
 * reads the item back from the tag, flips isRemind and calls notifyDataSetChanged so that convert
 * redraws the button.
 */
package com.zenlabex.b2c.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.GoodsKillActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.List;

public class GoodsKillAdapter extends BaseQuickAdapter<TosGoods> implements HttpListener<BaseEntity> {

    /**
     * The same list reference the base adapter receives; getItemCount counts the goods from it.
     */
    private List<TosGoods> mList;

    /**
     * Holds the item whose button was clicked last. Each request carries its item as a tag, and
     * the response handlers change the item taken from the reply's tag.
     */
    private TosGoods mTosGoods;

    public GoodsKillAdapter(int layoutResId, List<TosGoods> data) {
        super(layoutResId, data);
        mList = data;
    }

    /**
     * Total rows are the goods in mList plus header and footer views: 2 headers, 10 goods and 1
     * footer give 13.
     */
    @Override
    public int getItemCount() {
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, TosGoods item) {
        // 加载商品图片
        Glide.with(mContext).load(item.getImage())
                .asBitmap()
                .into((ImageView) helper.getView(R.id.iv_picture));
        // 设置商品标题
        helper.setText(R.id.tv_title, item.getName());
        // 设置商品价格
        helper.setText(R.id.tv_price, "¥" + item.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

        // 设置商品原价
        TextView mTvOriginalPrice = helper.getView(R.id.tv_original_price);
        // Adds the strike-through flag while keeping the paint's existing flags.
        mTvOriginalPrice.setPaintFlags(mTvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price shows only when it exists and is strictly above the sale price,
        // because BigDecimal.compareTo returns 1 only for greater; equal or lower prices are
        // hidden with INVISIBLE, which keeps the row's layout space.
        if (item.getOtherUserPrice() == null || item.getOtherUserPrice().compareTo(item.getPrice()) != 1) {
            mTvOriginalPrice.setVisibility(View.INVISIBLE);
        } else {
            mTvOriginalPrice.setVisibility(View.VISIBLE);
            // Rounds to two places half-up, then drops trailing zeros: 12.345 becomes 12.35 and
            // 12.50 becomes 12.5, while 10.00 strips to 1E+1, which toPlainString prints as 10.
            mTvOriginalPrice.setText(item.getOtherUserPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        }

        TextView mTvLeft = helper.getView(R.id.tv_left);
        TextView mTvRate = helper.getView(R.id.tv_rate);
        TextView mTvLimit = helper.getView(R.id.tv_limit);
        // The bar width is set on every bind, even in mode 1 where the bar is then hidden.
        setRateTextView(mTvRate, item.getStoreCount(), item.getLimitBuyStoreCount());

        // mClickType is read from the activity at bind time, so switching modes needs the list to
        // be rebound before every row changes its layout.
        if (GoodsKillActivity.mClickType == 0) {
            // 显示剩余和进度条
            mTvLeft.setVisibility(View.VISIBLE);
            mTvRate.setVisibility(View.VISIBLE);
            mTvLimit.setVisibility(View.GONE);
            mTvLeft.setText("剩余" + item.getStoreCount() + "件");
        } else if (GoodsKillActivity.mClickType == 1) {
            // 显示限量
            mTvLeft.setVisibility(View.GONE);
            mTvRate.setVisibility(View.GONE);
            mTvLimit.setVisibility(View.VISIBLE);
            mTvLimit.setText("限量" + item.getLimitBuyStoreCount() + "件");
        }

        // 选项按钮
        TextView mTvOption = helper.getView(R.id.tv_option);
        // The listener is attached again on each bind, so a recycled button always acts on the
        // item it now shows.
        setOptionClickListener(mTvOption, item);
        if (GoodsKillActivity.mClickType == 0) {
            mTvOption.setText("立即购买");
            setOptionTextView(mTvOption, mContext.getResources().getColor(R.color.color_common_white), R.drawable.shape_common_red_bg);
        } else if (GoodsKillActivity.mClickType == 1) {
            // In mode 1, buttonFlag 0 shows a grey label that the click handler ignores, since it
            // acts only on buttonFlag 1; a buttonFlag or isRemind value not checked here leaves
            // the label and style the recycled view last had.
            if (item.getButtonFlag() == 0) {
                mTvOption.setText("即将开始");
                setOptionTextView(mTvOption, mContext.getResources().getColor(R.color.color_common_white), R.drawable.shape_common_gray_bg);
            } else if (item.getButtonFlag() == 1) {
                if (item.getIsRemind() == 0) {
                    mTvOption.setText("开抢提醒");
                    setOptionTextView(mTvOption, mContext.getResources().getColor(R.color.color_common_white), R.drawable.shape_common_red_bg);
                } else if (item.getIsRemind() == 1) {
                    mTvOption.setText("取消提醒");
                    setOptionTextView(mTvOption, mContext.getResources().getColor(R.color.color_EB4C43), R.drawable.shape_common_red_stroke);
                }
            }
        }
    }

    /**
     * 设置销售比例
     *
     * @param mTvRate
     * @param storeCount
     * @param limitBuyStoreCount
     */
    private void setRateTextView(TextView mTvRate, int storeCount, int limitBuyStoreCount) {

        // A zero limit returns before the division, which would throw ArithmeticException for a
        // zero divisor; the bar keeps whatever width the recycled view had.
        if (limitBuyStoreCount == BigDecimal.ZERO.longValue()) {
            return;
        }
        // Stock divided by limit, rounded half-up to two decimals: 30 of 200 gives 0.15.
        BigDecimal percent = BigDecimal.valueOf(storeCount)
                .divide(BigDecimal.valueOf(limitBuyStoreCount),
                        2
                        , BigDecimal.ROUND_HALF_UP);
        // Clamps the ratio: exactly 0 stays 0 so sold-out goods get no bar, above 1 becomes 1, and
        // any other value under 0.25 (negatives included) is raised to 0.25, so 30 of 200 still
        // draws a quarter bar. The zero test must come first or zero would be raised too.
        if (percent.compareTo(BigDecimal.ZERO) == 0) {
            percent = BigDecimal.ZERO;
        } else if (percent.compareTo(BigDecimal.ONE) == 1) {
            percent = BigDecimal.ONE;
        } else if (percent.compareTo(BigDecimal.valueOf(0.25D)) == -1) {
            percent = BigDecimal.valueOf(0.25D);
        }

        ViewGroup.LayoutParams layoutParams = mTvRate.getLayoutParams();
        // The bar spans at most 80 dp, converted to pixels: 0.75 gives 60 dp and the 0.25 floor
        // gives 20 dp.
        layoutParams.width = SizeUtils.dp2px(percent.multiply(BigDecimal.valueOf(80)).floatValue());
        mTvRate.setLayoutParams(layoutParams);
    }

    /**
     * 设置选项按钮的样式
     *
     * @param mTvOption
     */
    private void setOptionTextView(TextView mTvOption, int textColor, int bgRes) {
        mTvOption.setTextColor(textColor);
        mTvOption.setBackgroundResource(bgRes);
    }

    /**
     * 设置选项按钮的点击事件
     *
     * @param mTvOption
     */
    private void setOptionClickListener(TextView mTvOption, TosGoods item) {
        mTvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the clicked item; the request methods tag their request with this field.
                mTosGoods = item;
                if (GoodsKillActivity.mClickType == 0) {
                    // 查看商品详情
                    Navigation.goGoodsDetailPage(mContext, mTosGoods.getId());
                } else if (GoodsKillActivity.mClickType == 1) {
                    if (mTosGoods.getButtonFlag() == 1) {
                        if (mTosGoods.getIsRemind() == 0) {
                            // 开抢提醒
                            if (TosUserInfo.getInstance().isLogin() && GoodsKillActivity.mNextId != 0) {
                                postKillAddRemindRequest(mTosGoods.getId(), GoodsKillActivity.mNextId);
                            } else {
                                Navigation.goLoginPage(mContext);
                            }
                        } else if (mTosGoods.getIsRemind() == 1) {
                            // 取消提醒
                            if (TosUserInfo.getInstance().isLogin() && GoodsKillActivity.mNextId != 0) {
                                postKillDelRemindRequest(mTosGoods.getId(), GoodsKillActivity.mNextId);
                            } else {
                                Navigation.goLoginPage(mContext);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 秒杀提醒，抢购前15分钟提醒
     *
     * @param goodsId       商品Id
     * @param tosBuyLimitId 下一场限时购物的id
     */
    private void postKillAddRemindRequest(int goodsId, int tosBuyLimitId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postKillAddRemindUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("goodsId", goodsId);
        request.add("tosBuyLimitId", tosBuyLimitId);
        // The tag carries the item to onSucceed, so the right row is updated even if another
        // button is clicked before the reply arrives.
        request.setTag(mTosGoods);
        // 放入请求队列
        doHttpRequest(1, request, false, false);
    }

    /**
     * 解析秒杀提醒的请求结果
     */
    private void parseKillAddRemindResult() {
        // Runs with mTosGoods already restored from the response tag; marking the item and
        // refreshing the whole list redraws its button as cancel-remind.
        mTosGoods.setIsRemind(1);
        notifyDataSetChanged();
        ToastUtils.showShortToast("提醒已设置，将在开抢前15分钟短信提醒哦");
    }

    /**
     * 取消秒杀提醒
     *
     * @param goodsId       商品Id
     * @param tosBuyLimitId 下一场限时购物的id
     */
    private void postKillDelRemindRequest(int goodsId, int tosBuyLimitId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postKillDelRemindUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("goodsId", goodsId);
        request.add("tosBuyLimitId", tosBuyLimitId);
        request.setTag(mTosGoods);
        // 放入请求队列
        doHttpRequest(2, request, false, false);
    }


    /**
     * 解析取消秒杀提醒的请求结果
     */
    private void parseKillDelRemindResult() {
        // Runs with mTosGoods restored from the tag; resetting isRemind redraws the button as the
        // remind-me label.
        mTosGoods.setIsRemind(0);
        notifyDataSetChanged();
        ToastUtils.showShortToast("取消提醒成功");
    }


    /**
     * 执行网络请求
     *
     * @param what            请求码
     * @param request         请求对象
     * @param canCancel
     * @param showDialog
     */
    private void doHttpRequest(final int what, Request<BaseEntity> request, boolean canCancel, boolean
            showDialog) {
        // 判断是否有网络
        if (NetworkUtils.isConnected()) {
            // Sends only when a network is connected; the adapter is the listener, so replies come
            // back to onSucceed or onFailed with the same what code.
            CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
        } else {
            ToastUtils.showShortToast("网络未连接，请检查网络");
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        if (what == 1) {
            // Success means the status string equals "200"; any other status shows the server's
            // message and leaves the item unchanged.
            if ("200".equals(result.status)) {
                // Taking the item from the tag rather than using the field keeps a reply from
                // updating whichever item was clicked last.
                mTosGoods = (TosGoods) response.getTag();
                parseKillAddRemindResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 2) {
            if ("200".equals(result.status)) {
                mTosGoods = (TosGoods) response.getTag();
                parseKillDelRemindResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            // Failures of either request are only logged; the item and its button stay as they
            // were.
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
