/*
 * Reads and writes phone contacts through the Contacts provider, from a single shared instance.
 * batchInsertContact writes one contact with several numbers in a single provider batch, and it
 * clears isBatchInsertFinish for its duration. Each read method first checks that flag and returns
 * an empty list, or 0, while an insert is running. Otherwise it queries the phone-number data
 * table with PROJECTION and fills the shared contacts list. Results hold one entry per phone row,
 * so a contact with two numbers appears twice; filterContacts can drop repeated entries.
 */
package com.zenlabex.b2c.app.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.zenlabex.b2c.app.utils.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactUtils {
    private static final String TAG = "ContactUtils";
    /**
     * Shared result list. Each query method clears it and returns this same instance, so a list
     * returned earlier is emptied and refilled by the next query.
     */
    private List<ContactEntity> contacts = new ArrayList<>();
    /**
     * False only while batchInsertContact runs. The read methods test it and return empty results
     * or 0 while it is false.
     */
    private boolean isBatchInsertFinish = true;

    private ContactUtils(){};

    /**
     * INSTANCE is created when InstanceHolder is first loaded, on the first call here; JVM class
     * initialization yields one instance even under concurrent first calls.
     */
    public static ContactUtils getInstance(){

        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ContactUtils INSTANCE = new ContactUtils();
    }

    /**
     * Column order here does not matter, because each reader looks up column indexes by name.
     */
    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER};

    /**
     * Builds one batch in three parts. Operation 0 inserts a raw contact with no account name or
     * type, the next operation adds the name row, and then one mobile-number row is added per
     * entry. An empty phoneNumbers list still creates a contact holding only the name. Any
     * exception is caught and printed, so callers get no signal of failure.
     */
    public void batchInsertContact(Context context, String name, List<String> phoneNumbers){
        long startTime = System.currentTimeMillis();
        isBatchInsertFinish = false;
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        try {
            ContentProviderOperation.Builder builderName = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI);
            builderName.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null);
            builderName.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null);
            operations.add(builderName.build());

            ContentProviderOperation.Builder builderPhoneNumber = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
            // Back reference 0 fills RAW_CONTACT_ID with the id produced by operation 0, the
            // raw-contact insert. That insert must stay first in the list.
            builderPhoneNumber.withValueBackReference(ContactsContract.RawContacts.Data.RAW_CONTACT_ID, 0);
            builderPhoneNumber.withValue(ContactsContract.RawContacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            // For a structured-name row DATA2 is the given-name column, so the whole name is
            // stored as the given name.
            builderPhoneNumber.withValue(ContactsContract.RawContacts.Data.DATA2, name);
            operations.add(builderPhoneNumber.build());

            for (int i = 0; i < phoneNumbers.size(); i++) {
                ContentProviderOperation.Builder phoneBuilder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                phoneBuilder.withValueBackReference(ContactsContract.RawContacts.Data.RAW_CONTACT_ID, 0);
                phoneBuilder.withValue(ContactsContract.RawContacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                // For a phone row DATA1 holds the number and DATA2 holds its type.
                phoneBuilder.withValue(ContactsContract.RawContacts.Data.DATA1, phoneNumbers.get(i));
                phoneBuilder.withValue(ContactsContract.RawContacts.Data.DATA2, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                operations.add(phoneBuilder.build());
            }
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Reset even when the batch fails, so the readers do not keep returning empty results
            // afterwards.
            isBatchInsertFinish = true;
            Log.d(TAG, "批量添加联系人耗时: " + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Keeps the first occurrence of each entry in its original order, for example [A, B, A]
     * becomes [A, B]. Duplicates are decided by ContactEntity.equals, and each step scans the
     * growing result. The parameter shadows the shared field, so the shared list is left
     * untouched.
     */
    public List<ContactEntity> filterContacts(List<ContactEntity> contacts){
        List<ContactEntity> list = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            if (!list.contains(contacts.get(i))){
                list.add(contacts.get(i));
            }
        }
        return list;
    }

    public List<ContactEntity> getContacts(Context context){
        long startTime = System.currentTimeMillis();
        // The list is cleared before the flag check, so a call made during an insert returns an
        // empty list, not stale results.
        contacts.clear();
        if (!isBatchInsertFinish){
            return contacts;
        }
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        try {
            // Sorted by the provider's primary sort key, the same order the name and number
            // lookups use.
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PROJECTION,null, null,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
            if (cursor != null) {
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // If a row throws, the loop stops and the rows already added are returned.
                while (cursor.moveToNext()) {
                    // 取得电话号码
                    String number = cursor.getString(numberFieldColumnIndex);
                    // 取得联系人名字
                    String name = cursor.getString(nameFieldColumnIndex);

                    contacts.add(new ContactEntity(name, number));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // The count is logged only when a cursor was obtained, before it is closed.
                Log.d(TAG, "获取所有联系人耗时: " + (System.currentTimeMillis() - startTime) + "，共计：" + cursor.getCount());
                cursor.close();
            }
        }
        return contacts;
    }

    public List<ContactEntity> getContactByNameFuzzy(Context context, String strName){
        long startTime = System.currentTimeMillis();
        contacts.clear();
        if (!isBatchInsertFinish){
            return contacts;
        }
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        // Wrapping in % makes LIKE match anywhere in the name: "an" becomes "%an%" and matches
        // "Joanna". A % or _ inside strName also acts as a wildcard. The value is bound as a
        // selection argument, not spliced into the SQL.
        String keyName = "%" + strName + "%";
        String[] selectionArgs = { keyName };
        try {
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PROJECTION,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ? ",
                    selectionArgs,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
            if (cursor != null) {
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                while (cursor.moveToNext()) {
                    String number = cursor.getString(numberFieldColumnIndex);
                    String name = cursor.getString(nameFieldColumnIndex);

                    contacts.add(new ContactEntity(name, number));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            Log.d(TAG, "通过姓名模糊获取联系人耗时: " + (System.currentTimeMillis() - startTime));
        }
        return contacts;
    }

    public List<ContactEntity> getContactByNameExact(Context context, String strName){
        long startTime = System.currentTimeMillis();
        contacts.clear();
        if (!isBatchInsertFinish){
            return contacts;
        }
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        String[] selectionArgs = { strName };
        try {
            // Matches only display names equal to strName, with no wildcards.
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PROJECTION,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ? ",
                    selectionArgs,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
            if (cursor != null) {
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                while (cursor.moveToNext()) {
                    String number = cursor.getString(numberFieldColumnIndex);
                    String name = cursor.getString(nameFieldColumnIndex);

                    contacts.add(new ContactEntity(name, number));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            Log.d(TAG, "通过姓名精确获取联系人耗时: " + (System.currentTimeMillis() - startTime));
        }
        return contacts;
    }

    public List<ContactEntity> getContactByNumber(Context context, String strNumber){
        long startTime = System.currentTimeMillis();
        contacts.clear();
        if (!isBatchInsertFinish){
            return contacts;
        }
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        // Substring match on the stored number text: "138" matches any number containing those
        // digits. Separators stored inside a number, such as spaces, can split the digits and stop
        // a match.
        String keyNumber = "%" + strNumber + "%";
        String[] selectionArgs = { keyNumber };
        try {
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PROJECTION,
                    ContactsContract.CommonDataKinds.Phone.NUMBER + " like ? ",
                    selectionArgs,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
            if (cursor != null) {
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                while (cursor.moveToNext()) {
                    String number = cursor.getString(numberFieldColumnIndex);
                    String name = cursor.getString(nameFieldColumnIndex);
                    contacts.add(new ContactEntity(name, number));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            Log.d(TAG, "通过手机号获取联系人耗时: " + (System.currentTimeMillis() - startTime));
        }
        return contacts;
    }

    public List<ContactEntity> getContactsByPage(Context context, int pageIndex, int pageSize){
        long startTime = System.currentTimeMillis();
        contacts.clear();
        if (!isBatchInsertFinish){
            return contacts;
        }
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        try {
            // 分页参数拼接在排序语句之后
            String sortOrder = "_id " + " limit " + (pageIndex * pageSize) + "," + pageSize;
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,null, null, sortOrder);
            if (cursor != null) {
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                while (cursor.moveToNext()) {
                    String number = cursor.getString(numberFieldColumnIndex);
                    String name = cursor.getString(nameFieldColumnIndex);

                    contacts.add(new ContactEntity(name, number));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            Log.d(TAG, "分页查询联系人耗时: " + (System.currentTimeMillis() - startTime));
        }
        return contacts;
    }

    /**
     * Counts phone rows, not distinct contacts, and it does not touch the shared list. It returns
     * 0 while an insert is running, when no cursor is returned, or on any exception.
     */
    public int getContactCount(Context context){
        long startTime = System.currentTimeMillis();
        if (!isBatchInsertFinish){
            return 0;
        }
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        try {
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PROJECTION, null, null,  ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
            if (cursor != null){
                // Returning from inside try still runs the finally block, so the cursor is closed
                // and the timing logged before the count reaches the caller.
                return cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            Log.d(TAG, "获取联系人总数耗时: " + (System.currentTimeMillis() - startTime));
        }
        return 0;
    }
}
