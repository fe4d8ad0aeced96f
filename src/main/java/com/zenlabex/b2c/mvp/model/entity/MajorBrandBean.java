/*
 * Holds one brand record with its list of goods types, marked as a list item; Lombok generates
 * accessors, equality and text output.
 */
package com.zenlabex.b2c.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MajorBrandBean extends MultiItemEntity implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String details;
    private String backGround;
    private List<GoodsTypeBean> goodsTypeList;

    @Data
    public class GoodsTypeBean implements Serializable {
        private int id;
        private String name;
    }

    public MajorBrandBean() {
        // Every new brand starts with item type 1.
        itemType = 1;
    }
}
