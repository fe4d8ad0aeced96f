/*
 * Lombok data holder for one scheme: an int ID and three strings.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class MainSchemeBean {
    private int id;//方案ID
    private String title;//标题
    private String descriptions;//描述
    private String image;//图标
}
