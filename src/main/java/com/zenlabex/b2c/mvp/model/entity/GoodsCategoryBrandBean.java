/*
 * Pairs an id and a name with a check flag. @Data names that flag's getter isCheck.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class GoodsCategoryBrandBean {

    private int id;
    private String name;
    private boolean check;
}
