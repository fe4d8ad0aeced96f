/* Stand-in for Hyphenate IM 3.x (com.hyphenate): the members this app calls, chat kept in memory on this device. */
package com.hyphenate;

/**
 * Told when the client logs in (connected) or out (disconnected).
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
