package com.zenlabex.b2c.app.utils;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * SSLContext for nohttp: the platform default, so the platform's trusted certificates apply.
 */
public class SSLContextUtils {

    public static SSLContext getDefaultSSLContext() {
        try {
            return SSLContext.getDefault();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
