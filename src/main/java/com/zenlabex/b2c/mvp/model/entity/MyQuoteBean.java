/*
 * Lombok @Data holder for one quote entry, generating accessors, equals, hashCode and toString
 * over every field, including the per-entry timer object.
 */
package com.zenlabex.b2c.mvp.model.entity;

import com.zenlabex.b2c.app.utils.TimeCountUtils;

import lombok.Data;

/**
 * 我的报价
 */
@Data
public class MyQuoteBean {

  private int orderId;
  private String image;
  private String orderSn;
  private String repairAddress;
  private String goodsTypeName;
  private int serviceType;
  private int biddingType;
  private int biddingNum;
  private int mineBidding;
  private long intervalTime;
  private TimeCountUtils timer;
}
