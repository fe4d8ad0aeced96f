package com.zenlabex.b2c.app.utils;

import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.home.DaoSession;

/**
 * Opens the app's local database ("tos.db") once and hands out its DAOs.
 */
public class GreenDaoHelper {

    private static final String DB_NAME = "tos.db";
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoSession(WEApplication.getInstance(), DB_NAME);
        }
        return daoSession;
    }
}
