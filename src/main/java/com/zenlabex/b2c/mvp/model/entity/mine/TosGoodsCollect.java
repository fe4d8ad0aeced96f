package com.zenlabex.b2c.mvp.model.entity.mine;

import com.zenlabex.b2c.mvp.model.entity.BaseEntity;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品收藏表(TosGoodsCollect)实体类
 *
 * @Description: 商品收藏表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TosGoodsCollect extends BaseEntity {
    /**
     * 主键
     */
    private int id;
    /**
     * 用户id
     */
    private int userId;
    /**
     * 商品id
     */
    private int goodsId;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品价格
     */
    private BigDecimal goodsPrice;
    /**
     * 商品配图
     */
    private String goodsImage;
    /**
     * 商品类型
     */
    private int goodsType;
    /**
     * 位置
     */
    private String location;
    /**
     * 商品详情
     */
    private String goodsDetailUrl;
    /**
     * 商品库存
     */
    private int storeCount;
    /**
     * 是否上架
     */
    private int isSale;
    /**
     * 商品服务费
     */
    private Double goodsServicePrice;
    /**
     * 商品来源
     */
    private int source;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 删除标记
     */
    private int deleted;
    /**
     * 最后一次修改时间
     */
    private String updateTime;
    /**
     * 版本号
     */
    private int version;
    /**
     * 浏览量
     */
    private int viewerNum;
    /**
     * 销量
     */
    private int salesSum;
    /**
     * 分享利润
     */
    private BigDecimal shareProfit;
}
