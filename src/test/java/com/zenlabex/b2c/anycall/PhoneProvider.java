/*
 * Stands in for Android's contacts and call-log providers in tests, answering ContentResolver
 * queries from rows a test adds. install registers two instances, one per authority, and query
 * picks its column set and rows by the uri's authority. It then filters by the selection, sorts by
 * the sort order's first column and projects into a MatrixCursor. Writes are accepted and ignored,
 * so the rows change only through addPhone and addCall.
 */
package com.zenlabex.b2c.anycall;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The phone's contacts (ContactsContract phone rows) and call log as a test gives them, served to
 * the app's ContentResolver queries: the selections ContactUtils makes ("display_name like ?",
 * "display_name = ?", "data1 like ?") are honoured, sorted by the sort order's column.
 */
class PhoneProvider extends ContentProvider {

    /**
     * The order matches the arrays addPhone builds; query reads values by these positions.
     */
    private static final String[] PHONE_COLUMNS = {"display_name", "data1", "sort_key"};
    /**
     * The order matches the arrays addCall builds: type follows CallLog.Calls, date is in epoch
     * milliseconds and duration is in seconds.
     */
    private static final String[] CALL_COLUMNS = {"name", "number", "type", "date", "duration"};

    /**
     * Each instance keeps both lists, but only the one matching its authority is ever read, so
     * contacts belong on the contacts instance and calls on the call-log instance.
     */
    private final List<Object[]> phones = new ArrayList<>();
    private final List<Object[]> calls = new ArrayList<>();

    /** Puts a provider for the contacts and one for the call log into the app's ContentResolver. */
    static PhoneProvider[] install() {
        return new PhoneProvider[]{
                Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY),
                Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY)};
    }

    void addPhone(String name, String number) {
        // The name doubles as sort key, so sorting by sort_key orders by the name's own
        // characters.
        phones.add(new Object[]{name, number, name});
    }

    void addCall(String name, String number, int type, long date, long seconds) {
        calls.add(new Object[]{name, number, type, date, seconds});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The authority alone picks the table, so any path under the contacts authority reads the
        // phone rows.
        boolean isCalls = CallLog.AUTHORITY.equals(uri.getAuthority());
        String[] columns = isCalls ? CALL_COLUMNS : PHONE_COLUMNS;
        List<Object[]> rows = new ArrayList<>();
        for (Object[] row : isCalls ? calls : phones) {
            if (matches(columns, row, selection, args)) {
                rows.add(row);
            }
        }
        if (sortOrder != null) {
            // The first word names the column and an optional second word "DESC" reverses the
            // order. An unknown column leaves rows in insertion order. Values compare as strings,
            // so dates of the same digit count still sort by time.
            String[] order = sortOrder.trim().split("\\s+");
            int at = indexOf(columns, order[0]);
            if (at >= 0) {
                Comparator<Object[]> by = Comparator.comparing(r -> String.valueOf(r[at]));
                rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? by.reversed() : by);
            }
        }
        // A null projection returns every column, and a requested column this table lacks comes
        // back as null.
        String[] shown = projection == null ? columns : projection;
        MatrixCursor cursor = new MatrixCursor(shown);
        for (Object[] row : rows) {
            Object[] values = new Object[shown.length];
            for (int i = 0; i < shown.length; i++) {
                int at = indexOf(columns, shown[i]);
                values[i] = at < 0 ? null : row[at];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** "column like ?" (with % wildcards) or "column = ?"; no selection matches all. */
    private static boolean matches(String[] columns, Object[] row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        String[] parts = selection.trim().split("\\s+");
        String value = String.valueOf(row[indexOf(columns, parts[0])]);
        if (parts[1].equalsIgnoreCase("like")) {
            StringBuilder pattern = new StringBuilder();
            for (String piece : args[0].split("%", -1)) {
                pattern.append(pattern.length() == 0 ? "" : ".*").append(Pattern.quote(piece));
            }
            return Pattern.compile(pattern.toString(), Pattern.CASE_INSENSITIVE).matcher(value).matches();
        }
        return value.equals(args[0]);
    }

    /**
     * Returns -1 when the column is not in the table.
     */
    private static int indexOf(String[] columns, String column) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].equals(column)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The remaining ContentProvider methods do nothing: no MIME type, no inserted uri and no
     * affected rows.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
