/*
 * Holds the count, remark string and time for each of three message categories: system notify,
 * active and community. Lombok @Data generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class MessageBean {
    private int systemNotifyMessageCount;
    private String systemNotifyMessageCountRemark;
    private String systemNotifyMessageTime;
    private int activeMessageCount;
    private String activeMessageCountRemark;
    private String activeMessageTime;
    private int communityMessageCount;
    private String communityMessageCountRemark;
    private String communityMessageTime;
}
