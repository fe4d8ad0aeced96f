/* Stand-in for the backend's file uploads (api/user/{id}/uploadImg, uploadImgs, uploadVideo), which every area that sends files uses. */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * uploadImg takes the multipart part "imgFile", uploadImgs one or more "imgFile" parts, uploadVideo
 * the part "file". Each file becomes a row of "uploads" (id, userId, fileName, size, url,
 * createTime); the reply's data is its URL (uploadImgs: the URLs joined by ","), which names the
 * row, so later calls can check that a URL they are sent was uploaded.
 */
public final class UploadApi {

    static final String UPLOAD_HOST = "http://img.example/upload/";

    private UploadApi() {
    }

    static void register() {
        Routes.post("uploadImg", x -> upload(x, "imgFile"));
        Routes.post("uploadImgs", UploadApi::uploadMany);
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
        x.ok(store(me, file));
    }

    /** Stores each "imgFile" part; data is their URLs joined by ",". */
    static void uploadMany(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (Exchange.FilePart file : x.files("imgFile")) {
            if (file.bytes.length > 0) {
                urls.add(store(me, file));
            }
        }
        if (urls.isEmpty()) {
            x.fail("10030", "请选择文件");
            return;
        }
        x.ok(String.join(",", urls));
    }

    /** The row of one file; answers its URL. */
    private static String store(JSONObject me, Exchange.FilePart file) {
        JSONObject row = new JSONObject(true);
        row.put("id", Store.nextId("uploads"));
        row.put("userId", me.getIntValue("id"));
        row.put("fileName", file.fileName);
        row.put("size", file.bytes.length);
        row.put("url", UPLOAD_HOST + row.getIntValue("id") + "/" + file.fileName);
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Store.insert("uploads", row);
        return row.getString("url");
    }
}
