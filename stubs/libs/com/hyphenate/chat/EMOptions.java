/* Stand-in for Hyphenate IM 3.x (com.hyphenate.chat): the members this app calls, chat kept in memory on this device. */
package com.hyphenate.chat;

/**
 * Client options given to EMClient.init; only kept.
 */
public class EMOptions {
    private boolean acceptInvitationAlways;
    private boolean autoLogin = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }
}
