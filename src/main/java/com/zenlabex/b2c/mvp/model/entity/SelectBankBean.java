/*
 * Serializable Lombok data holder for a bank: its id, code, name and logo string.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 选择银行
 */
@Data
public class SelectBankBean implements Serializable {
    private int id;
    private String bankCode;
    private String bankName;
    private String bankLogo;
}
