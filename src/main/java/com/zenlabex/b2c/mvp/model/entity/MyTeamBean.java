/*
 * Lombok @Data holder for one team member; the extra selected flag, like every field, takes part
 * in generated equals and hashCode.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 我的团队
 */
@Data
public class MyTeamBean {

  private int teamId;
  private int userId;
  private int leaderUserId;
  private String avator;
  private String nickname;
  private String phone;
  private String provinceName;
  private String cityName;
  private String areaName;
  private int nowOrderCount;
  private String createTime;
  private int applyStatus;

  private boolean selected;
}
