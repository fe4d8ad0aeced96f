/*
 * Lombok @Data bean of four string fields, with generated accessors, equals and hashCode.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import lombok.Data;

@Data
public class RegisterInfo {

    private String error_code;
    private String error_msg;
    private String data;
    private String time;
}
