/*
 * Carrier record with a code, numeric id, name and phone; Lombok supplies the accessors.
 */
package com.zenlabex.b2c.mvp.model.entity.order;

import lombok.Data;

@Data
public class LogisticsCompany {
    private String code;
    private int id;
    private String name;
    private String tel;
}
