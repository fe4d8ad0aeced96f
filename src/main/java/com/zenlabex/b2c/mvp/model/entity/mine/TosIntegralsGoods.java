/*
 * A points-mall item: id, name, type, image, an h5url page and the points it needs; the boxed
 * Integer fields can be null.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import java.io.Serializable;

import lombok.Data;

/**
 * 积分商城商品
 */
@Data
public class TosIntegralsGoods implements Serializable {
    private Integer id;
    private String goodsName;
    private Integer goodsType;
    private String image;
    private String h5url;
    private Integer serverNeededIntegrals;
}
