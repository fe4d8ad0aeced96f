/*
 * Serializable Lombok @Data holder of id, name and image; for the boolean check, Lombok generates
 * isCheck and setCheck.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class CollegeBrandBean implements Serializable {
    private int id;
    private String name;
    private String image;
    private boolean check;

}
