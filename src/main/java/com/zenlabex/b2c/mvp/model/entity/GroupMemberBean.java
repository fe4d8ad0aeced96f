package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class GroupMemberBean {
    /**
     * Integer rather than int, so an absent user id stays null.
     */
    private Integer userId;//用户id
    private String easemobId;//环信id
    private String avator;//用户头像
    private String nickname;//昵称
    private String tel;//手机号
}
