/*
 * Lazily opens the greenDAO database "tos.db" and caches a single DaoSession. It reopens the
 * database whenever WEApplication.getInstance() returns a different object than the one it was
 * opened for.
 */
package com.zenlabex.b2c.app.utils;

import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.home.DaoMaster;
import com.zenlabex.b2c.mvp.model.entity.home.DaoSession;

/**
 * Opens the app's local greenDAO database ("tos.db") once per application and hands out its session.
 */
public class GreenDaoHelper {

    private static final String DB_NAME = "tos.db";
    private static DaoMaster.DevOpenHelper helper;
    private static DaoSession daoSession;
    private static WEApplication openedFor;

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null || openedFor != WEApplication.getInstance()) {
            if (helper != null) {
                // Closes the old helper before replacing it, so its database connection is not
                // left open.
                helper.close();
            }
            openedFor = WEApplication.getInstance();
            helper = new DaoMaster.DevOpenHelper(openedFor, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
