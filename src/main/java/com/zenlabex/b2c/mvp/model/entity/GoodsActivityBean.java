/*
 * Holds activity settings, all as raw strings with no parsing or checks. Lombok @Data supplies the
 * accessors.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class GoodsActivityBean {

    private String buyLimit;
    private String specialGoods;
    private String tryoutGoods;
    private String current;
    private String start;
    private String end;
    private String nextStart;
    private String nextEnd;

}
