/*
 * Plain Serializable record with only wrapper or String fields, so each starts null rather than 0.
 * Lombok's @Data writes its accessors.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class TosPlansType implements Serializable {


    private Integer id;

    private String name;

    private String descriptions;

    private String createTime;

    private String updateTime;

    private Integer deleted;

    private String image;

    private Integer sort;
}
