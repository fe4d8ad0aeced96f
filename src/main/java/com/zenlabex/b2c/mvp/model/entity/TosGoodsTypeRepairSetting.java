/*
 * Plain data holder for a service setting attached to a goods type; Lombok @Data generates its
 * accessors, equals and hashCode.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * @Description: 商品分类服务设置实体类
 */
@Data
public class TosGoodsTypeRepairSetting {
    private int id;
    private int typeId;
    private String details;
    private String name;
    private int status;
    private String createTime;
    private String updateTime;
    private int deleted;

}
