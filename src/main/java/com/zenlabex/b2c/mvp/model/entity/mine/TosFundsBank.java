/*
 * Lombok @Data bean of ten fields. Strings default to null and int fields such as isCert default
 * to 0 until set.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import lombok.Data;

@Data
public class TosFundsBank {

    private int id;
    private int userid;
    private String alipay;
    private String alipayName;
    private String remark;
    private int isCert;
    private int version;
    private int deleted;
    private String createTime;
    private String updateTime;
}
