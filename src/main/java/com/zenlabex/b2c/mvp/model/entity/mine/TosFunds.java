/*
 * Lombok @Data bean for one funds record. Its int fields default to 0, while the Double amount and
 * both balances default to null until set.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import lombok.Data;

@Data
public class TosFunds {

    private int id;
    private int userid;
    private int relateTypeId;
    private String relateType;
    private int relateId;
    private int sign;
    private Double amount;
    private String extra;
    private int version;
    private int deleted;
    private String createTime;
    private String updateTime;
    private Double oldBalance;
    private Double currentBalance;
    private int status;
    private String orderSn;

}
