/*
 * Fills one home-feed row from a TosGoods and wires its clicks, using the goods, activity, image
 * loader and application fields and the price, location, icon and image helpers inherited from
 * BaseHomeHolder. convert first resets the shared parts of the row (name, avatar, issue date,
 * prices, type line), then branches on goodsType. Repair orders (type 4) get a grab-order button,
 * a time line and a fault line, and only their seller sees the price. Types 5 and 6 show the goods
 * name and quantity instead. The grab button checks login and userType, then opens showConfirm,
 * whose positive button posts HomeChangeOrderStatusEvent and opens the order detail page.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.event.home.HomeChangeOrderStatusEvent;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.dialog.RobRepairOrderDialog;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

import xyz.zpayh.adapter.BaseViewHolder;

/**
 * 首页，定制，抢单
 */
public class HomeTwo extends BaseHomeHolder {

    public HomeTwo(TosGoods goods, Context context, Activity activity) {
        this.goods = goods;
        // The context is cast to WEApplication, so callers must pass the application object or
        // this line throws ClassCastException.
        mApplication = (WEApplication)context;
        this.activity = activity;
        mImageLoader = mApplication.getAppComponent().imageLoader();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_goods_style_2;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        ImageView ivHeadImg = (ImageView)holder.find(R.id.iv_head_img);
        TextView tvName = (TextView)holder.find(R.id.tv_name);
        TextView tvOrderIssueTime = (TextView)holder.find(R.id.tv_order_issue_time);
        ImageView ivOneImg = (ImageView)holder.find(R.id.iv_one_img);
        TextView tvPriceOrderOld = (TextView)holder.find(R.id.tv_price_order_old);
        TextView tvOrderPrice = (TextView) holder.find(R.id.tv_order_price);
        TextView tvGoodsContent = (TextView)holder.find(R.id.tv_goods_content);
        TextView tvGoodsType = (TextView)holder.find(R.id.tv_goods_type);
        TextView tvBtn = (TextView)holder.find(R.id.tv_btn);
        tvName.setText(goods.getNickname());

        setLocationAndTime(holder);
        // The plain price and the struck-out old price start hidden on every bind, so a recycled
        // row cannot keep them; setOriginalPrice shows the old price again only when it applies.
        holder.setVisibility(R.id.tv_price, View.GONE);
        tvPriceOrderOld.setVisibility(View.GONE);
        tvOrderPrice.getPaint().setFakeBoldText(true);
        setGoodsPrice(holder);//显示商品价格
        setOriginalPrice(holder);//显示商品原价

        // Keeps only the text before the first space of updateTime, e.g. "datePart timePart"
        // becomes "datePart"; updateTime must not be null or split throws.
        List<String> timeList = Arrays.asList(goods.getUpdateTime().split(" "));
        tvOrderIssueTime.setText(timeList.get(0));//订单发布时间

        loadImage(goods.getAvator(), ivHeadImg);//头像

        //商品类型
        tvGoodsType.setVisibility(View.VISIBLE);
        // setText replaces the whole line here, so the later append calls in the type branches
        // build on fresh text instead of piling up across rebinds.
        tvGoodsType.setText("类型: " + goods.getGoodsTypeName());


        //显示商品类型ICON
        tvGoodsContent.setVisibility(View.VISIBLE);
        setGoodsTypeIcon2(holder);


        // Order price and currency sign are shown for every type first; the type-4 branch below
        // may hide them again.
        holder.setVisibility(R.id.tv_order_price,View.VISIBLE);
        holder.setVisibility(R.id.tv_char,View.VISIBLE);

        if (goods.getGoodsType() == 4) {
            tvBtn.setVisibility(View.VISIBLE);
            //维修单价格只对卖家本人显示
            if(TosUserInfo.getInstance().isLogin() &&
                    TosUserInfo.getInstance().getId() == goods.getSellerUserId()){
                holder.setVisibility(R.id.tv_order_price,View.VISIBLE);
                holder.setVisibility(R.id.tv_char,View.VISIBLE);
            }else{
                holder.setVisibility(R.id.tv_order_price,View.GONE);
                holder.setVisibility(R.id.tv_char,View.GONE);
            }
            // A missing createTime prints a placeholder; otherwise the value is converted from the
            // time_19 layout to the time_point_16 layout.
            if (goods.getCreateTime() == null) {
                tvGoodsType.append("\n时间: 暂无");
            } else {
                tvGoodsType.append("\n时间: ");
                tvGoodsType.append(TimeUtil.getStringDate(goods.getCreateTime(), TimeUtil.format.time_19, TimeUtil.format.time_point_16));
            }

            // A null or whitespace-only fault is shown as "其他" rather than an empty label.
            if (goods.getFault() == null || goods.getFault().trim().length() == 0) {
                tvGoodsContent.setText("故障: 其他");
            } else {
                tvGoodsContent.setText("故障: " + goods.getFault());
            }

            // A null orderStatus or status 7 both count as still open: red text, selected
            // background and the "接单" label; any other status shows the grey "已接单" state.
            if (goods.getOrderStatus() == null || goods.getOrderStatus() == 7) {
                tvBtn.setText("接单");
                tvBtn.setClickable(true);
                tvBtn.setTextColor(0xFFFF4B4B);//设置文字颜色
                tvBtn.setBackgroundResource(R.drawable.home_button_selected);
            } else {
                tvBtn.setText("已接单");
                tvBtn.setClickable(false);
                tvBtn.setTextColor(0xFF999999);//设置文字颜色
                tvBtn.setBackgroundResource(R.drawable.home_button_unselected);
            }

        } else if (goods.getGoodsType() == 5 || goods.getGoodsType() == 6) {
            tvGoodsContent.setText(goods.getName());
            tvBtn.setVisibility(View.GONE);
            tvGoodsType.append("\n数量: "+goods.getStoreCount()+"件");
        }


        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android's setOnClickListener makes the view clickable again, undoing
                // setClickable(false) above, so this check is what stops a taken repair order from
                // going further.
                if (goods.getGoodsType() == 4 && goods.getOrderStatus() != null && goods.getOrderStatus() != 7) {
                    return;
                }
                if (TosUserInfo.getInstance().isLogin()) {
                    // A logged-in user reaches the confirm dialog only when userType is 2; other
                    // users get a snackbar, and guests are sent to LoginActivity.
                    if (TosUserInfo.getInstance().getUserType() == 2) {
                        showConfirm(goods.getGoodsTypeName(), goods.getContent());
                    } else {
                        UiUtils.SnackbarText("维修派单，只有认证合作商可以抢单，请前往“我的”页面进行资质认证！");
                    }
                } else {
                    Navigation.goPage(activity, LoginActivity.class);
                }
            }
        });

        View.OnClickListener homePageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goCommonHomePage(activity, goods.getUserId(), goods.getUserType());
            }
        };

        ivHeadImg.setOnClickListener(homePageClickListener);
        tvName.setOnClickListener(homePageClickListener);

        // With no image the drawable is cleared, so a recycled row does not keep the previous
        // item's picture.
        if (goods.getImage() != null) {
            loadImage(goods.getImage(), ivOneImg);
        } else {
            ivOneImg.setImageDrawable(null);
        }

        // Only repair orders (type 4) open a page on a row tap; this is the same order detail call
        // that the confirm dialog makes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods.getGoodsType() == 4) {
                    Navigation.goOrderDetailPage(activity, goods.getOrderId(), goods.getGoodsDetailUrl(), 1, goods.getGoodsSn(), 1);
                } else if (goods.getGoodsType() == 5) {
                } else if (goods.getGoodsType() == 6) {
                }
            }
        });
    }
    //显示原价
    private void setOriginalPrice(BaseViewHolder holder) {
        // The old price appears only when it is non-null, not the string "0.00", and strictly
        // above a non-null current price, e.g. price 80 with original 100.00 shows "¥100" struck
        // through.
        if (goods.getOriginalPrice() == null) return;
        if (TextUtils.equals(goods.getOriginalPrice().toString(), "0.00")) return;
        if (goods.getPrice() == null || goods.getPrice().compareTo(goods.getOriginalPrice()) != -1) return;
        TextView tvPriceOrderOld = (TextView)holder.find(R.id.tv_price_order_old);
        tvPriceOrderOld.setText("¥");
        tvPriceOrderOld.setVisibility(View.VISIBLE);
        // Or-ing in the flag adds the strike-through without clearing paint flags that are already
        // set.
        tvPriceOrderOld.setPaintFlags(tvPriceOrderOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Removing ".00" turns "100.00" into "100", while "100.50" is left as it is.
        tvPriceOrderOld.append(goods.getOriginalPrice().toString().replace(".00", ""));
    }

    /*抢单确认对话框*/
    private void showConfirm(String title, String content) {
        // The dialog image is loaded from the same goods image as the row thumbnail.
        RobRepairOrderDialog dialog = new RobRepairOrderDialog(activity, title, content);
        ImageView dialogImg = dialog.getDialogImg();
        loadImage(goods.getImage(), dialogImg);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries this goods id and is posted before navigating; the dialog is
                // dismissed last.
                EventBus.getDefault().post(new HomeChangeOrderStatusEvent(true, false, null, goods.getId()));
                Navigation.goOrderDetailPage(activity, goods.getOrderId(), goods.getGoodsDetailUrl(), 1, goods.getGoodsSn(), 1);
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
