/*
 * Partner statistics holding a single integer total, partnerAll.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 合伙人统计
 */
@Data
public class CooperationDataBean {
    private int partnerAll;
}
