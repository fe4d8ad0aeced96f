/* Stand-in for Hyphenate IM 3.x (com.hyphenate.chat): the members this app calls, chat kept in memory on this device. */
package com.hyphenate.chat;

/**
 * Voice/video calls. No call ever comes in here; only the broadcast action is named.
 */
public class EMCallManager {
    public static final String INCOMING_CALL_ACTION = "com.hyphenate.action.incomingcall";

    EMCallManager() {
    }

    /**
     * The broadcast an incoming call would be announced with (extras "from" and "type").
     */
    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }
}
