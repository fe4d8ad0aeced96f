/*
 * A Lombok data holder for one category that groups its brand entries and carries a selection
 * flag.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AnyCallSaleClassBean {

    private String categoryId;
    private String categoryName;
    private List<AnyCallSaleBrandBean> brandPos;
    /**
     * Defaults to false.
     */
    private boolean check;
}
