/*
 * Holds one live room's own fields plus nested TosUser and TosLive objects, with Lombok generating
 * the accessors.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class CommunityLiveRoomDetailBean {
    /**直播间ID*/
    private int id;
    private int userId;
    /**直播状态*/
    private int liveStatus;
    private String name;
    private String image;
    private TosUser liveUser;
    private TosLive live;
}
