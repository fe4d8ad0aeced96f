/*
 * A distribution goods entry: its own id wrapping one TosGoods record.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 分销商品
 */
@Data
public class DistributionBean {
    private int id;
    private TosGoods goods;
}
