/*
 * Holds an engineer's contact details plus sale-agent and repair-agent fields; Lombok @Data
 * generates the accessors.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class MyInformationBean {
    private String engineerName;
    private String phoneNum;
    private String fixedPhoneNumber;
    /**
     * Starts at 1 rather than the int default 0, and isRepairAgent does the same.
     */
    private int isSaleAgent = 1;
    private String saleBrand;
    private String saleAgentId;
    private String saleImages;
    private int isRepairAgent = 1;
    private String repairBrand;
    private String repairAgentId;
    private String repairImages;
}
