/*
 * Lombok @Data holder for one order record; bond is float, paymentAmount int.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class OrderRecordBean {

  private int userId;
  private String nickName;
  private float bond;
  private int paymentAmount;
  private String createTime;
}
