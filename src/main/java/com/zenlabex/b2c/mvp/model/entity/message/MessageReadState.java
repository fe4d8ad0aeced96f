/*
 * Stores the read flags for two kinds of messages as strings, with Lombok generating accessors,
 * toString and value equality.
 */
package com.zenlabex.b2c.mvp.model.entity.message;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class MessageReadState {
    private int id;
    /** 订单消息是否读过 */
    private String isReadMessageGoods;
    /** 维护消息是否读过 */
    private String isReadMessageMaintenance;

}
