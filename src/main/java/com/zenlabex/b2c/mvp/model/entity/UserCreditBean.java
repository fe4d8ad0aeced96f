/*
 * Four integer rank ratings for one user; Lombok @Data generates getters, setters, equals,
 * hashCode and toString.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class UserCreditBean {

    /**
     * 销售口碑(销售赢家评分)
     */
    private int saleRank;
    /**
     * 采购口碑(采购赢家评分)
     */
    private int purchaserRank;
    /**
     * 优质会员,达客(达客评分)
     */
    private int dealerRank;
    /**
     * 维修保养口碑(服务赢家评分)
     */
    private int repairRank;
}
