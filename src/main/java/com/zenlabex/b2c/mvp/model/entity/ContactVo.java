package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 聊天联系人 (TosUser.contactUser, CommonService.getConstanList). No field of it is read by the
 * app.
 */
@Data
public class ContactVo implements Serializable {
}
