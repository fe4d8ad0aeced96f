/*
 * Holds the relative endpoint paths the app requests, each returned by its own getter as a fixed
 * string with no host and no leading slash. One instance is created lazily and shared, but it
 * keeps no state, so every call returns the same constant.
 */
package com.zenlabex.b2c.common;

/**
 * All请求路径
 */
public class AnyUrls {

    /**
     * Shared instance, created on the first getInstance call and never reset afterwards.
     */
    private static AnyUrls mAnyUrls;

    /**
     * The method is synchronized, so two threads calling at once cannot both see null and build
     * separate instances. The lock is taken on every call, not only the first.
     */
    public static synchronized AnyUrls getInstance() {
        if (mAnyUrls == null) {
            mAnyUrls = new AnyUrls();
        }
        return mAnyUrls;
    }

    /**
     * 饯别卡获取签名
     */
    public String postAnyCallTokenUrl() {
        return "sign/getToken";
    }

    /**
     * 饯别卡回调
     */
    public String postAnyCallDialUrl() {
        return "call/callBack";
    }

    /**
     * 饯别卡查询号码
     */
    public String postAnyCallNumberUrl() {
        return "call/getNum";
    }

    /**
     * 饯别卡查询余额
     */
    public String postAnyCallUserInfoUrl() {
        return "userInfo/getBlance";
    }

    /**
     * 饯别卡注册
     */
    public String postAnyCallRegisterUrl() {
        return "login/register";
    }

    /**
     * 饯别卡登录
     */
    public String postAnyCallCheckUserUrl() {
        return "login/checkUser";
    }

    /**
     * 充值界面
     */
    public String postAnyCallRechargeUrl() {
        return "recharge/payinfo";
    }

    /**
     * 销售饯别卡
     */
    public String postAnyCallSaleUrl() {
        return "coupon/index";
    }

    /**
     * 加油
     */
    public String postAnyCallFuelUrl() {
        return "czbsearch/searchAllOilByRedis";
    }

    /**
     * 加油详情
     */
    public String postAnyCallFuelDetailUrl() {
        // This uses the same recordUserBuy action as postAnyCallSaleBuyUrl but under the gas
        // prefix instead of coupon, so the two getters are not interchangeable.
        return "gas/recordUserBuy";
    }

    /**
     * 卡片购买
     */
    public String postAnyCallSaleBuyUrl() {
        return "coupon/recordUserBuy";
    }

    /**
     * 卡片详情
     */
    public String postAnyCallSaleDetailUrl() {
        return "coupon/getGoodsNews";
    }

    /**
     * 卡片详情
     */
    public String postAnyCallCardDetailUrl() {
        // This shares its description with postAnyCallSaleDetailUrl but returns a different path
        // (getGoodsDetails rather than getGoodsNews).
        return "coupon/getGoodsDetails";
    }

    /**
     * 购买卡片
     */
    public String postAnyCallCardUrl() {
        return "coupon/getOrderBuySub";
    }

}
