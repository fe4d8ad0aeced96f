/*
 * Category node with Lombok accessors whose child and grandchild lists hold the same type, forming
 * a tree.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class ThreeClassifyBean {

    private int id;
    private String name;
    private boolean select;
    private boolean choose;
    private List<ThreeClassifyBean> childrenList;
    private List<ThreeClassifyBean> grandsonList;
}
