/*
 * Wraps a single phone number, built through the one-argument constructor.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class AnyCallDetailBean {
    private String phone;
}
