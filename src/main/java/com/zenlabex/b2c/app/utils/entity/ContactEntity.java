/*
 * A contact's name and phone, with Lombok accessors and constructor.
 */
package com.zenlabex.b2c.app.utils.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 手机联系人
 */
@Data
@AllArgsConstructor
public class ContactEntity {
    private String name;
    private String phone;
}
