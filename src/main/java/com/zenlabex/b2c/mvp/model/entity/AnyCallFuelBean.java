/*
 * A serializable, Lombok-generated data holder whose entries nest a list of oil entries, each of
 * which nests gun entries; coordinates, distance and prices are kept as plain strings.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AnyCallFuelBean implements Serializable {
    private String gasId;
    private String gasName;
    private String gasAddress;
    private String gaslogobig;
    private String latitude;
    private String longitude;
    private String address;
    private String distance;
    private String priceYfqSearch;
    private String priceOfficialSearch;
    /**
     * Every nested type implements Serializable, so the whole tree can be serialized.
     */
    private List<AnyCallFuelOilsBean> oilPriceList;
}
