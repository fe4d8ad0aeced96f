/*
 * Reads the device call log off the main thread and hands it to a listener as display-ready
 * entries. getCallLogs stores the listener on the singleton and starts an AsyncQueryHandler query.
 * onQueryComplete walks the cursor and turns each row into strings through the private formatters:
 * name and number placeholders, a type label, a relative date and an hh:mm:ss duration. It then
 * passes the list to the stored listener.
 */
package com.zenlabex.b2c.app.utils;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.util.Log;

import com.blankj.utilcode.utils.TimeUtils;
import com.zenlabex.b2c.app.utils.entity.CallLogEntity;

import java.util.ArrayList;
import java.util.List;

public class CallLogUtils{
    private static final String TAG = "CallLogUtils";
    /**
     * Only one listener is held, so a second getCallLogs call before the first query completes
     * replaces it, and both results reach the newer listener.
     */
    private OnCallLogLoadListener mOnCallLogLoadListener;

    private static CallLogUtils mCallLogUtils;

    private CallLogUtils(){}

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized CallLogUtils getInstance(){
        if (mCallLogUtils == null){
            mCallLogUtils = new CallLogUtils();
        }
        return mCallLogUtils;
    }

    public void getCallLogs(Context context, OnCallLogLoadListener listener){
        mOnCallLogLoadListener = listener;
        MyAsyncQueryHandler myAsyncQueryHandler = new MyAsyncQueryHandler(context.getContentResolver());
        // onQueryComplete ignores the token and cookie; rows come back in the provider's default
        // order, newest first.
        myAsyncQueryHandler.startQuery(0, null, CallLog.Calls.CONTENT_URI, new String[]{
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.NUMBER,
                CallLog.Calls.TYPE,
                CallLog.Calls.DATE,
                CallLog.Calls.DURATION}, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
    }

    private class MyAsyncQueryHandler extends AsyncQueryHandler{

        private MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor c) {
            // A null or empty cursor never reaches the listener, so callers get no callback at all
            // for an empty log.
            if (c != null && c.getCount() > 0){
                List<CallLogEntity> callLogs = new ArrayList<>();
                try {
                    while (c.moveToNext()){
                        String name = getName(c.getString(c.getColumnIndex("name")));
                        String number = getNumber(c.getString(c.getColumnIndex("number")));
                        String type = getType(c.getInt(c.getColumnIndex("type")));
                        String date = getDate(c.getLong(c.getColumnIndex("date")));
                        String duration = getDuration(c.getLong(c.getColumnIndex("duration")));
                        callLogs.add(new CallLogEntity(name, number, type, date, duration));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    Log.d(TAG, "CallLogUtils.onQueryComplete: " + callLogs.toString());
                    c.close();
                }
                // Runs after the finally block, so if a row throws mid-loop the listener still
                // receives the rows read before it.
                if (mOnCallLogLoadListener != null){
                    mOnCallLogLoadListener.OnCallLogLoad(callLogs);
                }
            } else if (c != null){
                c.close();
            }
        }
    }

    /**
     * Null or empty input is replaced by a fixed placeholder label, so entries never carry a null
     * name; getNumber does the same for numbers.
     */
    private String getName(String name){
        if (name != null && name.length() > 0){
            return name;
        }else{
            return "未知联系人";
        }
    }

    private String getNumber(String number){
        if (number != null && number.length() > 0){
            return number;
        }else {
            return "未知手机号";
        }
    }

    private String getDate(long date){
        return TimeUtils.getFriendlyTimeSpanByNow(date);
    }

    private String getDuration(long duration){
        // Seconds are split into hours, minutes and seconds, each padded to two digits: 3725 gives
        // 1, 2 and 5, which becomes "01:02:05". Hours of 100 or more print with three digits.
        int duration2 = (int) duration;
        if (duration2 <= 0){
            return "00:00:00";
        }else {
            String hour = (duration2 / 3600) + "";
            String minute = (duration2 % 3600) / 60 + "";
            String second = duration2 % 60 + "";
            if (Integer.parseInt(hour) < 10){
                hour = "0" + hour;
            }
            if (Integer.parseInt(minute) < 10){
                minute = "0" + minute;
            }
            if (Integer.parseInt(second) < 10){
                second = "0" + second;
            }
            return hour + ":" + minute + ":" + second;
        }
    }

    private String getType(int type){
        // Codes follow the CallLog.Calls type constants: 1 incoming, 2 outgoing, 3 missed and 5
        // rejected. Any other code gets the fallback label.
        switch (type) {
            case 1:
                return "呼入";
            case 2:
                return "呼出";
            case 3:
                return  "未接";
            case 5:
                return "拒接";
            default:
                return "其他";
        }
    }

    public interface OnCallLogLoadListener{
        void OnCallLogLoad(List<CallLogEntity> callLogEntities);
    }
}
