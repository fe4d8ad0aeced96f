/*
 * Holds one node of a category tree; childTypes nests further nodes, and Lombok generates
 * accessors, toString and value equality.
 */
package com.zenlabex.b2c.mvp.model.entity.issue;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class SelectCategory {
    private String icon;
    private int id;
    private String name;
    private int parentId;
    private String tips;
    private List<SelectCategory> childTypes;
}
