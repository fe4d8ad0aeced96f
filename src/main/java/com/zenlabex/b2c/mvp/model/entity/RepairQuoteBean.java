/*
 * Lombok data holder for a repair quote: the device's brand id, model and serial number, a list of
 * RepairSpareBean fault entries, three image strings and a fault remark.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class RepairQuoteBean {
    private int equipmentBrandId;       // 报修设备品牌id
    private String equipmentModel;      // 报修设备型号
    private String equipmentSerialSn;   // 报修设备序列号
    private List<RepairSpareBean> materialList;   // 故障
    private String deviceImages;        // 设备图片
    private String faultImages;         // 故障图片
    private String sparePortsNumberImages;  // 备件编号图片
    private String faultRemarks;            // 故障描述
}
