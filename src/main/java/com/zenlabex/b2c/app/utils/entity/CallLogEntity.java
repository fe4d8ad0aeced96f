/*
 * One call-log row held as display strings, with Lombok accessors and an all-fields constructor.
 */
package com.zenlabex.b2c.app.utils.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 通话记录
 */
@Data
@AllArgsConstructor
public class CallLogEntity {
    private String name;
    private String number;
    private String type;
    private String date;
    private String duration;
}
