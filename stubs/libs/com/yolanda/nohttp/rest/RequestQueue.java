/* Stand-in for NoHttp (com.yolanda.nohttp.rest): the members this app calls, doing the real work. */
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

/**
 * Runs requests on a pool of worker threads (HttpURLConnection) and delivers the listener
 * callbacks on the main thread.
 */
public class RequestQueue {

    private static final String CRLF = "\r\n";

    private final int mThreadPoolSize;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> mUnFinished = ConcurrentHashMap.newKeySet();
    private ExecutorService mExecutor;

    public RequestQueue(int threadPoolSize) {
        this.mThreadPoolSize = threadPoolSize;
    }

    /**
     * Queues the request; "what" comes back in every callback.
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        mUnFinished.add(request);
        executor().execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    mUnFinished.remove(request);
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isCanceled())
                            listener.onStart(what);
                    }
                });
                final Response<T> response = perform(request);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // unfinished until delivered, so a cancel reaches a reply already waiting here
                        mUnFinished.remove(request);
                        if (request.isCanceled())
                            return;
                        if (response.isSucceed())
                            listener.onSucceed(what, response);
                        else
                            listener.onFailed(what, response);
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    /**
     * The requests sent and not yet delivered (nor canceled).
     */
    public int unFinishSize() {
        return mUnFinished.size();
    }

    public void cancelBySign(Object sign) {
        for (Request<?> request : mUnFinished) {
            request.cancelBySign(sign);
            if (request.isCanceled())
                mUnFinished.remove(request);
        }
    }

    public void cancelAll() {
        for (Request<?> request : mUnFinished) {
            request.cancel();
            mUnFinished.remove(request);
        }
    }

    /**
     * Cancels everything and stops the workers; a later add starts new ones.
     */
    public synchronized void stop() {
        cancelAll();
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    private synchronized ExecutorService executor() {
        if (mExecutor == null) {
            mExecutor = Executors.newFixedThreadPool(mThreadPoolSize, runnable -> {
                Thread thread = new Thread(runnable, "NoHttp-Request");
                thread.setDaemon(true);
                return thread;
            });
        }
        return mExecutor;
    }

    // ------------------------------ HTTP ------------------------------

    private static <T> Response<T> perform(Request<T> request) {
        long start = System.currentTimeMillis();
        Headers headers = new Headers();
        byte[] body = null;
        Exception exception = null;
        try {
            boolean formInBody = request.getRequestMethod().allowRequestBody()
                    && request.getDefineRequestBody() == null;
            String url = request.url();
            if (!formInBody) {
                String query = buildQuery(request.getParamKeyValues());
                if (query.length() > 0)
                    url += (url.contains("?") ? "&" : "?") + query;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection https = (HttpsURLConnection) connection;
                if (request.getSSLSocketFactory() != null)
                    https.setSSLSocketFactory(request.getSSLSocketFactory());
                if (request.getHostnameVerifier() != null)
                    https.setHostnameVerifier(request.getHostnameVerifier());
            }
            connection.setRequestMethod(request.getRequestMethod().name());
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet())
                connection.setRequestProperty(header.getKey(), header.getValue());
            if (request.getRequestMethod().allowRequestBody()) {
                connection.setDoOutput(true);
                writeBody(connection, request);
            }
            int code = connection.getResponseCode();
            headers = new Headers(code, connection.getHeaderFields());
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            body = readAll(in);
            connection.disconnect();
        } catch (MalformedURLException e) {
            exception = new URLError(e.getMessage(), e);
        } catch (UnknownHostException e) {
            exception = new UnKnownHostError(e.getMessage(), e);
        } catch (SocketTimeoutException e) {
            exception = new TimeoutError(e.getMessage(), e);
        } catch (ProtocolException e) {
            exception = e;
        } catch (IOException e) {
            exception = new NetworkError(e.getMessage(), e);
        } catch (RuntimeException e) {
            exception = e;
        }
        T result = null;
        if (exception == null) {
            try {
                result = request.parseResponse(headers, body);
            } catch (Throwable e) {
                exception = new ParseError("Could not parse the response: " + e, e);
            }
        }
        return new RestResponse<>(request, false, headers, result, System.currentTimeMillis() - start, exception);
    }

    private static void writeBody(HttpURLConnection connection, Request<?> request) throws IOException {
        if (request.getDefineRequestBody() != null) {
            connection.setRequestProperty("Content-Type", request.getDefineRequestBodyType());
            try (OutputStream out = connection.getOutputStream()) {
                copy(request.getDefineRequestBody(), out);
            }
        } else if (request.isMultipartFormEnable()) {
            String boundary = "----NoHttpFormBoundary" + System.nanoTime();
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                for (Map.Entry<String, List<Object>> param : request.getParamKeyValues().entrySet()) {
                    for (Object value : param.getValue()) {
                        write(out, "--" + boundary + CRLF);
                        if (value instanceof FileBinary) {
                            FileBinary binary = (FileBinary) value;
                            write(out, "Content-Disposition: form-data; name=\"" + param.getKey()
                                    + "\"; filename=\"" + binary.getFileName() + "\"" + CRLF);
                            write(out, "Content-Type: " + binary.getMimeType() + CRLF + CRLF);
                            binary.writeTo(out);
                        } else {
                            write(out, "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + CRLF);
                            write(out, "Content-Type: text/plain; charset=utf-8" + CRLF + CRLF);
                            write(out, String.valueOf(value));
                        }
                        write(out, CRLF);
                    }
                }
                write(out, "--" + boundary + "--" + CRLF);
            }
        } else {
            String contentType = request.getContentType() != null ? request.getContentType()
                    : "application/x-www-form-urlencoded; charset=utf-8";
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                write(out, buildQuery(request.getParamKeyValues()));
            }
        }
    }

    /**
     * key=value&... of the text parameters, URL-encoded; files are left out.
     */
    private static String buildQuery(Map<String, List<Object>> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, List<Object>> param : params.entrySet()) {
            for (Object value : param.getValue()) {
                if (value instanceof FileBinary)
                    continue;
                if (builder.length() > 0)
                    builder.append('&');
                builder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
        }
        return builder.toString();
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1)
            out.write(buffer, 0, len);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null)
            return new byte[0];
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(input, out);
            return out.toByteArray();
        }
    }
}
