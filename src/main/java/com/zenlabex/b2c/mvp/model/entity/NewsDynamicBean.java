/*
 * Lombok @Data holder for one news item; updateTime is a raw long.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 新闻动态
 */
@Data
public class NewsDynamicBean {

  private int id;
  private String title;
  private String labelNews;
  private String image;
  private long updateTime;
}
