/* Stand-in for EaseUI 3.x (com.hyphenate.easeui): the members this app calls, on the in-memory IM stand-in. */
package com.hyphenate.easeui.widget.chatrow;

/**
 * Custom chat rows; the app returns none, and the simple chat list draws every message as text.
 */
public interface EaseCustomChatRowProvider {
}
