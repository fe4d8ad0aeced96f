/*
 * Holds five String bank account fields, with getters, setters, equals, hashCode and toString
 * generated by Lombok @Data.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class BindBankBean {
    private String accountName;
    private String bankCardNumber;
    private String bankCode;
    private String bankName;
    private String bankMobile;
}
