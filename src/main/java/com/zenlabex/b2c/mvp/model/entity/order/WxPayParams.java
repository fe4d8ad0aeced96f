/*
 * Payment parameters, all held as strings, including the timestamp.
 */
package com.zenlabex.b2c.mvp.model.entity.order;

import lombok.Data;

@Data
public class WxPayParams {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * Named packageValue because package is a reserved word in Java.
     */
    private String packageValue;
}
