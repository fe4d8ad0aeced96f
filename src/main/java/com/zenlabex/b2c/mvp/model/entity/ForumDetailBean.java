/*
 * Holds the fields of one forum entry. Lombok @Data generates accessors, equals, hashCode and
 * toString, so renaming a field also renames its accessors.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class ForumDetailBean {

    private int id;
    private int postId;
    private int likeType;
    private String avatar;
    private String companyName;
    private String createTime;
    private String content;
    private int praisePoints;
    private int childrenCount;
    private int userId;

    private String otherCompanyName;
}
