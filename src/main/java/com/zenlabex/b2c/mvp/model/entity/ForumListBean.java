/*
 * Holds one forum list item with its counts and image strings. Lombok @Data supplies accessors,
 * equals, hashCode and toString.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class ForumListBean {

    private int id;
    private int modelId;
    private int likeType;
    private String avator;
    private String companyName;
    private String createTime;
    private String content;
    private List<String> imagesArr;
    /**
     * The field nests the same type, so each item can hold child items, and equals and hashCode
     * recurse through them.
     */
    private List<ForumListBean> contentList;
    private int commentQuantity;
    private int realLikeNumber;
    private int shareNumber;
}
