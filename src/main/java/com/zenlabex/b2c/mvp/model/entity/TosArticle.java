/*
 * Holds one article entry with its media, live-stream and recruitment fields, and maps its
 * category and image count to an item type; Lombok generates accessors, and equality also compares
 * the BaseEntity fields.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 文章消息对象
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class TosArticle extends BaseEntity {

    /**
     * These are type codes, but getItemType only ever returns PHOTO, VIDEO or LIVE_ROOM_2.
     */
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;
    public static final int LIVE = 3;
    public static final int LIVE_ROOM = 4;
    public static final int LIVE_ROOM_2 = 5;

    private int id;

    /**
     * 1 图文  2 视频
     */
    private int category;

    private String title;
    private List<String> imageList;
    private List<String> label;
    private int commentCount;
    private long updateTime;
    private long createTime;
    private String collectionSource;
    private String sharePageUrl;
    private String showPageUrl;
    private boolean collection;
    private String descriptions;
    private String image;
    private int articleType;
    private String video;
    /**
     * 是否有直播播放
     */
    private boolean liveGoOn;
    private Integer userId;
    private TosLive tosLive;
    private List<TosLiveRecorded> recordedList;
    private int viewerNum;
    private CommunityLiveRoomDetailBean liveRoom;
    /**
     * 是否在招募
     */
    private int isRecruit;

    /**
     * The checks run in order: category 2 gives 2 and category 3 gives 5; otherwise a null list or
     * fewer than three images gives VIDEO. For example, category 1 with two images returns 2, and
     * with three images returns 1.
     */
    @Override
    public int getItemType() {
        if(getCategory() == VIDEO){
            return VIDEO;
        }
        if(getCategory() == LIVE){
            return LIVE_ROOM_2;
        }
        if(imageList == null){
            return VIDEO;
        }
        if(imageList.size() < 3){
            return VIDEO;
        }
        return PHOTO;
    }
}
