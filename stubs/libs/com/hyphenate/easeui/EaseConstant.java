/* Stand-in for EaseUI 3.x (com.hyphenate.easeui): the members this app calls, on the in-memory IM stand-in. */
package com.hyphenate.easeui;

/**
 * Argument keys and chat types of the chat screen.
 */
public class EaseConstant {
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
}
