/*
 * Holds one goods record, with its price, stock, media, activity, service and ownership fields, as
 * a Lombok-generated data class on top of BaseEntity. Its one hand-written method, getItemType,
 * picks a type code from the record's goodsType unless the shared static UserHomeFragment.column
 * says otherwise.
 */
package com.zenlabex.b2c.mvp.model.entity;

import com.zenlabex.b2c.mvp.ui.fragment.mine.UserHomeFragment;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok writes getters, setters, equals, hashCode and toString for every field; callSuper = true
 * adds the BaseEntity part to equals and hashCode, so records with equal fields here but different
 * inherited state compare unequal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TosGoods extends BaseEntity {

    /**
     * 是否上架：1.是  0.否
     */
    private int isSale;
    private String mphone;
    private String avator;
    /**
     * For this boolean Lombok names the getter isCollect(), while the int field isCollect further
     * down gets getIsCollect(), so the two never clash.
     */
    private boolean collect;
    /**
     * 商品编码
     */
    private String goodsSn;
    /**
     * 商品链接
     */
    private String goodsUrl;
    /**
     * 商品详情链接
     */
    private String goodsDetailUrl;
    /**
     * Primitive numeric fields such as this one read as 0 until set, while the BigDecimal, String
     * and Integer fields stay null.
     */
    private int id;
    /**
     * 原始图片
     */
    private String image;
    /**
     * 图片
     */
    private List<String> imageList;
    /**
     * 商品类型：1，正品，商城商品 2，普通商品，2个图片地址 3，视频，（另多一个视频地址）  4.类别型商品
     * 5,活动（多图，无视频，与商家后台同样一套字段）
     * 6、服务类商品（2图，金额，提交信息）
     */
    private int goodsType;
    /**
     * 是否是精选
     */
    private int isSpecial;
    private String location;
    private String locationX;
    private String locationY;
    /**
     * 商品名称
     */
    private String name;
    /**
     * 分享名称
     */
    private String nickname;
    /**
     * 价格
     */
    private BigDecimal price;

    /**
     * 原价
     */
    private BigDecimal originalPrice;

    /**
     * 其他身份价，只有商城商品用
     */
    private BigDecimal otherUserPrice;

    /**
     * 真实浏览量
     */
    private int realViewerNum;
    /**
     * 商品分类id
     */
    private int typeId;
    /**
     * 所属用户id
     */
    private int userId;
    /**
     * 评分
     */
    private int userScore;
    /**
     * 浏览量
     */
    private int viewerNum;

    /**
     * 成本价
     */
    private BigDecimal costPrice;

    /**
     * 邮费
     */
    private double postage;

    /**
     * 内容
     */
    private String content;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 商品类目
     */
    private String goodsTypeName;

    /**
     * 库存数量
     */
    private int storeCount;

    /**
     * 删除
     */
    private int deleted;

    /**
     * 型号
     */
    private String model;

    /**
     * 故障
     */
    private String fault;

    /**
     * 订单id
     */
    private Integer orderId;

    /**
     * 订单status
     */
    private Integer orderStatus;

    /**
     * 分享url
     */
    private String shareUrl;

    private String images;

    /**
     * 商品分类name
     */
    private String typeName;

    /**
     * 商品父级分类id
     */
    private int parentTypeId;

    /**
     * 商品销量
     */
    private int salesSum;

    /**
     * 是否收藏
     */
    private int isCollect;

    /**
     * 商家id
     */
    private int sellerUserId;
    /**
     * 整点抢购0 普通活动1  整点抢购是否可以进行购买选项
     */
    private int activityType;

    /**
     * 渐变色
     */
    private String concurrent;

    /**
     * 开始时间
     */
    private String startDate;

    /**
     * 结束时间
     */
    private String endDate;
    /**
     * 是否分销
     */
    private int isDistribute;

    /**
     * 0：不是服务型商品    1：服务型商品
     */
    private int serviceType;
    /**
     * 商品编辑类型 1手机维修类商品，2纯服务类商品
     */
    private int repairType;

    /**
     * 预约类型
     */
    private String appointment;

    private int sku;

    private BigDecimal tryoutPrice;

    private BigDecimal shareProfit;

    /**
     * 最大购买数量
     */
    private int maxBuyCount;
    /**
     * 每个SKU中限定购买的库存数量
     */
    private int limitBuyStoreCount;

    /**
     * 是否显示购买按钮  1是 0否
     */
    private int buttonFlag;
    /**
     * 召回提醒 0 否 1是
     */
    private int isRemind;

    /**
     * 销量与商品的销量和
     */
    private int salesAndVirtualNum;

    /**
     * 商品的成本费用
     */
    private int costFree;

    private int userType;//        是否普通用户0  是否和商家交易   0 :只能和商家交易  1 ：普通用户

    /**
     * The result depends on shared static state as well as on this record, so the same object can
     * return different codes at different times.
     */
    @Override
    public int getItemType() {
        int type = getGoodsType();
        // With goodsType 3 and column 2 the method returns 100; with column at any other value it
        // returns 3.
        if (UserHomeFragment.column == 2) {
            type = 100;
        }
        return type;
    }

}
