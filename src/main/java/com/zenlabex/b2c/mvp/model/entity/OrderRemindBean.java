/*
 * Counts of orders needing attention: complaint, early-warning and hung-up totals, plus a nested
 * breakdown of early-warning orders into three integer sub-counts.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 订单预警数量
 */
@Data
public class OrderRemindBean {
    private int complaintOrderNum;
    private int earlyWarningOrderNum;
    private int hangUpOrderNum;
    /**
     * Spelled as the server sends it.
     */
    private EarlyWarningOrderMore earlyWarningOrdeMore;

    @Data
    public static class EarlyWarningOrderMore {
        private int earlyWarningOrderNotInTime;
        private int earlyWarningOrderNotDoor;
        private int earlyWarningOrderNotHangUp;
    }
}
