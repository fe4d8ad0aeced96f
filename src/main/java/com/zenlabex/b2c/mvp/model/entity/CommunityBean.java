/*
 * Pairs an id with a type name; it is Serializable, so instances can go through Java
 * serialization.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommunityBean implements Serializable {
    private int id;
    private String typeName;
}
