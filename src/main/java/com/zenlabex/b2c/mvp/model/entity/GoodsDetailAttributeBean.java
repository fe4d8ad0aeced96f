/*
 * Pairs an attribute name with its list of GoodsDetailClassifyBean items. Lombok @Data generates
 * the accessors.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class GoodsDetailAttributeBean {

    private String name;
    private List<GoodsDetailClassifyBean> itemList;
}
