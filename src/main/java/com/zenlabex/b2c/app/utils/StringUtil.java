package com.zenlabex.b2c.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import java.util.List;

/**
 * 字符串与剪贴板
 */
public class StringUtil {

    /**
     * Copies the text and tells the user.
     */
    public static void copy2Clipboard(Context context, String text) {
        copy2Clipboard2(context, text);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the text without a prompt (callers show their own).
     */
    public static void copy2Clipboard2(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }

    /**
     * Joins the items with commas, e.g. [a, b] gives "a,b". A null or empty list gives "".
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }
}
