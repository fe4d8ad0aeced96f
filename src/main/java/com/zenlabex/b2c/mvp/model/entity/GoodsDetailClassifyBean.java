/*
 * Holds an id and an item string, stored as elements of GoodsDetailAttributeBean's itemList.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class GoodsDetailClassifyBean {

    private int id;
    private String item;
}
