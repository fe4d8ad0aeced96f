/*
 * Popup that lists the price components of a TosGoodsOrder, one row per positive amount.
 * setGoodsOrder stores the order and fills the eight price rows right away, so the tv_price fields
 * must already be bound to views. measureWidthHeight can then read the wrap-content size, for
 * example to choose where to show the popup.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;

import java.math.BigDecimal;

public class ServicePricePopup extends com.zenlabex.b2c.common.BasePopupWindow {
    /**
     * Package-private so the view binding in the same package can assign them; each must sit
     * directly inside a LinearLayout, because initGoodsOrder casts its parent to one.
     */
    TextView tv_price_1;
    TextView tv_price_2;
    TextView tv_price_3;
    TextView tv_price_4;
    TextView tv_price_5;
    TextView tv_price_6;
    TextView tv_price_7;
    TextView tv_price_8;

    private TosGoodsOrder mGoodsOrder;

    private int mPopupWidth;
    private int mPopupHeight;

    public int getPopupWidth() {
        return mPopupWidth;
    }

    public int getPopupHeight() {
        return mPopupHeight;
    }

    public void setGoodsOrder(TosGoodsOrder goodsOrder) {
        this.mGoodsOrder = goodsOrder;
        // Rows are refreshed on each call; a null goodsOrder makes initGoodsOrder throw on its
        // first getter.
        initGoodsOrder();
    }

    /**
     * 如果预先知道该PopupWindow的宽高可以不用调用measureWidthHeight(),建议先测量.
     * 可直接使用getPopupWidth(),getPopupHeight()获得宽高做需要的操作
     * 测量Popupwindow的宽和高，如果不测量拿不到宽和高
     */
    public void measureWidthHeight() {
        // Measuring with UNSPECIFIED gives the content its natural size without showing it first.
        // Call it after setGoodsOrder: rows set to GONE take no space, so the height depends on
        // which prices are present.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupWidth = getContentView().getMeasuredWidth();
        mPopupHeight = getContentView().getMeasuredHeight();
    }

    public ServicePricePopup(Context context, int layoutResID) {
        super(context, layoutResID);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Both dimensions wrap the content, so the size changes with the rows shown, and
        // measureWidthHeight reports it.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(-1);
    }

    private void initGoodsOrder() {
        // compareTo returning 1 means the price is strictly above zero; null, zero or negative
        // hides the whole row. E.g. 12.50 shows as ¥12.50 while 0.00 hides the row.
        // BigDecimal.toString keeps the scale, so 12.5 shows as ¥12.5, not ¥12.50.
        if(mGoodsOrder.getServerBasicPrice()!=null && mGoodsOrder.getServerBasicPrice().compareTo(BigDecimal.ZERO)==1){
            ((LinearLayout)tv_price_1.getParent()).setVisibility(View.VISIBLE);
            tv_price_1.setText("¥"+mGoodsOrder.getServerBasicPrice().toString());
        }else{
            ((LinearLayout)tv_price_1.getParent()).setVisibility(View.GONE);
        }
        if(mGoodsOrder.getServerRemoteSchedulingPrice()!=null && mGoodsOrder.getServerRemoteSchedulingPrice().compareTo(BigDecimal.ZERO)==1){
            ((LinearLayout)tv_price_2.getParent()).setVisibility(View.VISIBLE);
            tv_price_2.setText("¥"+mGoodsOrder.getServerRemoteSchedulingPrice().toString());
        }else{
            ((LinearLayout)tv_price_2.getParent()).setVisibility(View.GONE);
        }
        if(mGoodsOrder.getServerEnvironmentPrice()!=null && mGoodsOrder.getServerEnvironmentPrice().compareTo(BigDecimal.ZERO)==1){
            ((LinearLayout)tv_price_3.getParent()).setVisibility(View.VISIBLE);
            tv_price_3.setText("¥"+mGoodsOrder.getServerEnvironmentPrice().toString());
        }else{
            ((LinearLayout)tv_price_3.getParent()).setVisibility(View.GONE);
        }
        if(mGoodsOrder.getServerContentIncreasePrice()!=null && mGoodsOrder.getServerContentIncreasePrice().compareTo(BigDecimal.ZERO)==1){
            ((LinearLayout)tv_price_4.getParent()).setVisibility(View.VISIBLE);
            tv_price_4.setText("¥"+mGoodsOrder.getServerContentIncreasePrice().toString());
        }else{
            ((LinearLayout)tv_price_4.getParent()).setVisibility(View.GONE);
        }
        if(mGoodsOrder.getServerServiceTimePrice()!=null && mGoodsOrder.getServerServiceTimePrice().compareTo(BigDecimal.ZERO)==1){
            ((LinearLayout)tv_price_5.getParent()).setVisibility(View.VISIBLE);
            tv_price_5.setText("¥"+mGoodsOrder.getServerServiceTimePrice().toString());
        }else{
            ((LinearLayout)tv_price_5.getParent()).setVisibility(View.GONE);
        }
        if(mGoodsOrder.getServerMaterialsPrice()!=null && mGoodsOrder.getServerMaterialsPrice().compareTo(BigDecimal.ZERO)==1){
            ((LinearLayout)tv_price_6.getParent()).setVisibility(View.VISIBLE);
            tv_price_6.setText("¥"+mGoodsOrder.getServerMaterialsPrice().toString());
        }else{
            ((LinearLayout)tv_price_6.getParent()).setVisibility(View.GONE);
        }
        if(mGoodsOrder.getServerDryRunPrice()!=null && mGoodsOrder.getServerDryRunPrice().compareTo(BigDecimal.ZERO)==1){
            ((LinearLayout)tv_price_7.getParent()).setVisibility(View.VISIBLE);
            tv_price_7.setText("¥"+mGoodsOrder.getServerDryRunPrice().toString());
        }else{
            ((LinearLayout)tv_price_7.getParent()).setVisibility(View.GONE);
        }
        // The sum row follows the same rule, so a zero or missing sum shows no total, whatever the
        // other rows show.
        if(mGoodsOrder.getServerSumPrice()!=null && mGoodsOrder.getServerSumPrice().compareTo(BigDecimal.ZERO)==1){
            ((LinearLayout)tv_price_8.getParent()).setVisibility(View.VISIBLE);
            tv_price_8.setText("¥"+mGoodsOrder.getServerSumPrice().toString());
        }else{
            ((LinearLayout)tv_price_8.getParent()).setVisibility(View.GONE);
        }
    }

    private void initData() {
    }

    private void initListener() {

    }

}
