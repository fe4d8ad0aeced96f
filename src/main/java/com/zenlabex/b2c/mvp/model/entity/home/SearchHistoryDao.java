package com.zenlabex.b2c.mvp.model.entity.home;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite access to SearchHistory rows, with the greenDAO-style calls the presenters use:
 * insert, update, deleteInTx and queryBuilder().where(..).orderDesc(..).list().
 * Values always go in as query parameters.
 */
public class SearchHistoryDao {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Columns of SEARCH_HISTORY.
     */
    public static class Properties {
        public static final Property Id = new Property("_id");
        public static final Property HistoryType = new Property("HISTORY_TYPE");
        public static final Property KeyWord = new Property("KEY_WORD");
        public static final Property RecordTime = new Property("RECORD_TIME");
    }

    private final SQLiteOpenHelper helper;

    SearchHistoryDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLENAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "HISTORY_TYPE TEXT, "
                + "KEY_WORD TEXT, "
                + "RECORD_TIME INTEGER NOT NULL)");
    }

    /**
     * Inserts the row and sets its new id.
     */
    public long insert(SearchHistory entity) {
        long id = helper.getWritableDatabase().insert(TABLENAME, null, toValues(entity));
        entity.setId(id);
        return id;
    }

    public void update(SearchHistory entity) {
        helper.getWritableDatabase().update(TABLENAME, toValues(entity), "_id = ?",
                new String[]{String.valueOf(entity.getId())});
    }

    /**
     * Deletes the rows in one transaction.
     */
    public void deleteInTx(Iterable<SearchHistory> entities) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (SearchHistory entity : entities) {
                db.delete(TABLENAME, "_id = ?", new String[]{String.valueOf(entity.getId())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    private static ContentValues toValues(SearchHistory entity) {
        ContentValues values = new ContentValues();
        values.put("HISTORY_TYPE", entity.getHistoryType());
        values.put("KEY_WORD", entity.getKeyWord());
        values.put("RECORD_TIME", entity.getRecordTime());
        return values;
    }

    /**
     * A column of the table.
     */
    public static class Property {
        public final String columnName;

        Property(String columnName) {
            this.columnName = columnName;
        }

        /**
         * column = value (the value is compared as text).
         */
        public WhereCondition eq(Object value) {
            return new WhereCondition(columnName + " = ?", String.valueOf(value));
        }
    }

    /**
     * One "column = ?" condition with its parameter.
     */
    public static class WhereCondition {
        final String clause;
        final String arg;

        WhereCondition(String clause, String arg) {
            this.clause = clause;
            this.arg = arg;
        }
    }

    /**
     * Conditions joined with AND, an optional order, then list().
     */
    public class QueryBuilder {
        private final List<WhereCondition> conditions = new ArrayList<>();
        private final List<String> orders = new ArrayList<>();

        public QueryBuilder where(WhereCondition condition, WhereCondition... more) {
            conditions.add(condition);
            for (WhereCondition c : more) {
                conditions.add(c);
            }
            return this;
        }

        public QueryBuilder orderDesc(Property... properties) {
            for (Property property : properties) {
                orders.add(property.columnName + " DESC");
            }
            return this;
        }

        public List<SearchHistory> list() {
            StringBuilder selection = new StringBuilder();
            String[] args = new String[conditions.size()];
            for (int i = 0; i < conditions.size(); i++) {
                if (i > 0) {
                    selection.append(" AND ");
                }
                selection.append(conditions.get(i).clause);
                args[i] = conditions.get(i).arg;
            }
            String orderBy = orders.isEmpty() ? null : android.text.TextUtils.join(", ", orders);
            List<SearchHistory> result = new ArrayList<>();
            Cursor cursor = helper.getReadableDatabase().query(TABLENAME,
                    new String[]{"_id", "HISTORY_TYPE", "KEY_WORD", "RECORD_TIME"},
                    conditions.isEmpty() ? null : selection.toString(), conditions.isEmpty() ? null : args,
                    null, null, orderBy);
            try {
                while (cursor.moveToNext()) {
                    result.add(new SearchHistory(cursor.getLong(0), cursor.getString(1),
                            cursor.getString(2), cursor.getLong(3)));
                }
            } finally {
                cursor.close();
            }
            return result;
        }
    }
}
