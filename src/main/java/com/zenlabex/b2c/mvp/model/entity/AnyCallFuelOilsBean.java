/*
 * A serializable Lombok data holder for one priced entry inside AnyCallFuelBean, with its own list
 * of gun entries and a selection flag.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AnyCallFuelOilsBean implements Serializable {
    private Integer oilNo;
    private String oilName;
    private String priceYfq;
    private String priceOfficial;
    private List<AnyCallFuelGunsBean> gunNos;
    private boolean check;
}
