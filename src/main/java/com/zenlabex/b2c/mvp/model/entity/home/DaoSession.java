package com.zenlabex.b2c.mvp.model.entity.home;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite database and its DAOs.
 */
public class DaoSession {

    private static final int DB_VERSION = 1;

    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Context context, String dbName) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, dbName, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                SearchHistoryDao.createTable(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        searchHistoryDao = new SearchHistoryDao(helper);
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}
