package com.zenlabex.b2c.mvp.model.entity.mine;

import lombok.Data;

/**
 * Every number here is Integer, so unset fields are null, not 0; unboxing one into int throws
 * NullPointerException.
 */
@Data
public class TosUserFeedback {
    //主键
    private Integer id;
    //反馈类型
    private Integer type;
    //用户编号
    private Integer userid;
    //关联id
    private Integer relateid;
    //反馈内容
    private String content;
    //是否回复  1:回复 0:不回复
    private Integer isReply;
    //回复内容
    private String replyContent;
    //回复时间
    private Integer replyTime;
    //逻辑删除标记 0:正常 1:删除
    private Integer deleted;
    //编号版本号
    private Integer version;
    //创建时间
    private String createTime;
    //修改时间
    private String updateTime;
    //管理员id
    private Integer adminId;
}
