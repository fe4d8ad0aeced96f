/* Stand-in for the backend's request and reply handling: one call to the stand-in server, with the backend's reply envelopes. */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request as the handlers read it (params from the query, a url-encoded or JSON body and the
 * text fields of a multipart body; files of a multipart body; headers; the {id} of the path; the
 * token) and the reply they give: BaseEntity/BaseJson ({status, message, data}) or the AnyCall
 * form ({errorCode, json, data}).
 */
public class Exchange {

    /** A file of a multipart body. */
    public static class FilePart {
        public final String fileName;
        public final byte[] bytes;

        FilePart(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** Status and message of an unknown token; the app logs the user out on it. */
    public static final String STATUS_UNKNOWN_TOKEN = "1001";

    private final HttpExchange http;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<FilePart>> files = new LinkedHashMap<>();
    private String body = "";
    private String pathId;
    private Object reply;

    Exchange(HttpExchange http) throws IOException {
        this.http = http;
        parseUrlEncoded(http.getRequestURI().getRawQuery());
        byte[] raw = readAll(http.getRequestBody());
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, header("Content-Type").substring(type.indexOf("boundary=") + "boundary=".length()));
        } else {
            body = new String(raw, StandardCharsets.UTF_8);
            if (type.contains("json") && body.trim().startsWith("{")) {
                for (Map.Entry<String, Object> e : JSON.parseObject(body).entrySet()) {
                    add(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : JSON.toJSONString(e.getValue()));
                }
            } else {
                parseUrlEncoded(body);
            }
        }
    }

    // ------------------------------ request ------------------------------

    public String method() {
        return http.getRequestMethod();
    }

    public String path() {
        return http.getRequestURI().getPath();
    }

    public String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    /** The raw body of a request that is neither multipart nor url-encoded. */
    public String body() {
        return body;
    }

    /** First value of a parameter, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    public Map<String, List<String>> params() {
        return params;
    }

    public FilePart file(String name) {
        List<FilePart> values = files.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public List<FilePart> files(String name) {
        List<FilePart> values = files.get(name);
        return values == null ? Collections.<FilePart>emptyList() : values;
    }

    /** The {id} of a path under api/user/{id}/ (0 when it is not a number). */
    public int pathId() {
        try {
            return pathId == null ? 0 : Integer.parseInt(pathId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    void setPathId(String id) {
        this.pathId = id;
    }

    /** The token: the "token" header (nohttp), else the "token" parameter (Retrofit). */
    public String token() {
        String token = header("token");
        return token != null && !token.isEmpty() ? token : param("token");
    }

    /**
     * The user whose token came with the call; when the token is unknown it answers "1001"
     * and returns null, so a handler does {@code if (me == null) return;}.
     */
    public JSONObject user() {
        String token = token();
        JSONObject user = token == null || token.isEmpty() ? null : Store.find("users", "token", token);
        if (user == null) {
            fail(STATUS_UNKNOWN_TOKEN, "登录已失效，请重新登录");
        }
        return user;
    }

    // ------------------------------ paging ------------------------------

    /** The page of rows that pageIndex (from 1) and pageSize (default given) ask for. */
    public <T> List<T> page(List<T> rows, int defaultSize) {
        int index = Math.max(1, intParam("pageIndex", 1));
        int size = Math.max(1, intParam("pageSize", defaultSize));
        int from = Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // ------------------------------ reply ------------------------------

    public void ok() {
        ok(null);
    }

    /** BaseEntity / BaseJson success: status "200", data. */
    public void ok(Object data) {
        reply("200", "成功", data);
    }

    /** BaseEntity / BaseJson failure: the app shows the message. */
    public void fail(String status, String message) {
        reply(status, message, null);
    }

    /** The BaseEntity / BaseJson envelope: status, message, data. */
    public void reply(String status, String message, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("status", status);
        r.put("message", message);
        r.put("data", data);
        reply = r;
    }

    /** AnyCall success (errorCode 2000): the payload goes into "json" as JSON text. */
    public void anyCall(Object json) {
        anyCall(json, null);
    }

    /** AnyCall success with a message (or the token) in "data"; no "json" when the payload is null. */
    public void anyCall(Object json, String data) {
        JSONObject r = new JSONObject(true);
        r.put("errorCode", 2000);
        if (json != null) {
            r.put("json", json instanceof String ? json : JSON.toJSONString(json));
        }
        r.put("data", data);
        reply = r;
    }

    /** AnyCall failure: the errorCode (e.g. 1000 not registered) and the message in "data". */
    public void anyCallFail(int errorCode, String message) {
        JSONObject r = new JSONObject(true);
        r.put("errorCode", errorCode);
        r.put("data", message);
        reply = r;
    }

    /** A reply that is the JSON body itself (the hosts that use no envelope). */
    public void json(Object body) {
        reply = body;
    }

    boolean replied() {
        return reply != null;
    }

    byte[] replyBytes() {
        return JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------ parsing ------------------------------

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseUrlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] raw, String boundary) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(raw, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(new FilePart(fileName, content));
            } else {
                add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = headers.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
