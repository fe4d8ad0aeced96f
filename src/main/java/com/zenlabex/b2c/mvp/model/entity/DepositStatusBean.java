/*
 * Deposit status: an integer status code with checkDay and remark texts; Serializable so it can be
 * put into an Intent or Bundle.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 保证金状态
 */
@Data
public class DepositStatusBean implements Serializable {
    private int status;
    private String checkDay;
    private String remark;
}
