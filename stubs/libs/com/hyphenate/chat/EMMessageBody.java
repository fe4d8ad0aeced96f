/* Stand-in for Hyphenate IM 3.x (com.hyphenate.chat): the members this app calls, chat kept in memory on this device. */
package com.hyphenate.chat;

/**
 * Base of message bodies.
 */
public abstract class EMMessageBody {
}
