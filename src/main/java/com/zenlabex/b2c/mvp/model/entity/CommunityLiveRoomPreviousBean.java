/*
 * Holds flat fields only, with accessors and value equality generated by Lombok @Data.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class CommunityLiveRoomPreviousBean {
    private int id;
    private int userId;
    private String title;
    private String image;
    private int viewerNum;
}
