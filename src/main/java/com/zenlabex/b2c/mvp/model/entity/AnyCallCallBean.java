/*
 * Pairs a name with a phone number; Lombok supplies accessors and a two-argument constructor.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class AnyCallCallBean {

    /**
     * 姓名
     */
    private String name;

    /**
     * 手机
     */
    private String phone;
}
