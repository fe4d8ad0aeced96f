/*
 * Data holder for one interaction message record with ids, type, sender avatar, company name,
 * time, content and parent content; accessors come from Lombok.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class MessageMutualBean {
   private int id;
   private int postId;
   private int firstId;
   private int likeId;
   private int type;
   private String avatar;
   private String companyName;
   private String createTime;
   private String content;
   private String parentContent;
}
