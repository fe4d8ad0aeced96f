/*
 * A Lombok data holder for one brand entry with an id, a name and a picture string.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AnyCallSaleBrandBean {

    private String id;
    private String brandName;
    private String brandPic;

}
