/*
 * District record with a code, parent code, name and full path name; Lombok supplies the
 * accessors.
 */
package com.zenlabex.b2c.mvp.model.entity.order;

import lombok.Data;

@Data
public class TosSysDistrict {
    private int id;
    private String code;
    private String fullPathName;
    private String parentCode;
    private String name;
}
