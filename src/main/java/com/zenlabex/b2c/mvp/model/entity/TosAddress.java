/*
 * Address record with Lombok accessors; its equals and hashCode also compare BaseEntity state.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TosAddress extends BaseEntity {

    private Integer id;
    private String code;
    private String parentCode;
    private String addressName;
    private String name;
    private Integer path;
    private String url;
    private Integer deleted;
    private String populationSize;
    private Double gdp;
    private Integer serverSize;
    private String createTime;
    private String updateTime;
    private Integer certifiedSize;
    /**
     * Starts false; Lombok names the accessors isChecked() and setChecked(), and the field joins
     * equals and hashCode.
     */
    private boolean isChecked = false;
}
