/*
 * Lombok data holder for one fault entry, with the id defaulting to -1 and both strings to empty.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class RepairSpareBean {
    private int faultTypeId = -1;           // 故障id
    private String faultTypeName = "";      // 故障名称
    private String sparePartsNumber = "";   // 备件编号
}
