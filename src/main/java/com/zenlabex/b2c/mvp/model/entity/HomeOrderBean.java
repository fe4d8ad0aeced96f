/*
 * Lombok data holder for one home-page order entry, made of four string fields.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class HomeOrderBean {
    private String typeName;//商品名称
    private String cityName;//服务市
    private String serviceName;//发起服务人
    private String companyName;//公司名称
}
