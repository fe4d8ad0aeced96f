/* Stand-in for the backend's file uploads (api/user/{id}/uploadImg, uploadVideo), which every area that sends files uses. */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * uploadImg takes the multipart part "imgFile", uploadVideo the part "file". Each file becomes a
 * row of "uploads" (id, userId, fileName, size, url, createTime); the reply's data is its URL,
 * which names the row, so later calls can check that a URL they are sent was uploaded.
 */
public final class UploadApi {

    static final String UPLOAD_HOST = "http://img.example/upload/";

    private UploadApi() {
    }

    static void register() {
        Routes.post("uploadImg", x -> upload(x, "imgFile"));
        Routes.post("uploadVideo", x -> upload(x, "file"));
    }

    /** Stores the file of the field; data is the URL that names the stored row. */
    static void upload(Exchange x, String field) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        Exchange.FilePart file = x.file(field);
        if (file == null || file.bytes.length == 0) {
            x.fail("10030", "请选择文件");
            return;
        }
        JSONObject row = new JSONObject(true);
        row.put("id", Store.nextId("uploads"));
        row.put("userId", me.getIntValue("id"));
        row.put("fileName", file.fileName);
        row.put("size", file.bytes.length);
        row.put("url", UPLOAD_HOST + row.getIntValue("id") + "/" + file.fileName);
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Store.insert("uploads", row);
        x.ok(row.getString("url"));
    }
}
