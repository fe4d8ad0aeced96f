/*
 * Data holder for a recorded live video's URL and duration; Lombok equality also includes
 * BaseEntity's fields.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 直播录制表实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TosLiveRecorded extends BaseEntity {
    private Integer id;
    private String videoUrl;
    private String duration;
}
