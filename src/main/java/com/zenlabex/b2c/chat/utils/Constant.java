package com.zenlabex.b2c.chat.utils;

import android.content.Context;

import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

/**
 * IM helpers.
 */
public class Constant {
    /** 单聊 */
    public static final int CHATTYPE_SINGLE = 1;

    /**
     * Opens the one-to-one chat with the user (the chat user name is the app user id). type tells
     * where it was opened from (2 customer service of an order, 3 a user's home page) and goods
     * is an optional goods entry to talk about; neither changes the chat opened.
     */
    public static void getGoodUserDetailEntityData(Context context, int type, Object goods, TosUserInfo userInfo) {
        Navigation.goGroupChatPage(context, CHATTYPE_SINGLE, String.valueOf(userInfo.getId()), false);
    }
}
