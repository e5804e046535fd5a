/*
 * Sends GET and POST requests over HttpURLConnection, either on the caller's thread through the
 * Sync methods or on a pool of daemon threads through the Async ones. Both go through execute,
 * which repeats attempt until a 2xx status or until retryCount + 1 attempts, and returns the last
 * Response. attempt turns each IOException into a Response with code -1, and enqueue turns the
 * final Response into one callback call when a callback is given.
 */
package com.selnonia.http;

import com.selnonia.debuglog.DebugLog;
import com.selnonia.http.request.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain HttpURLConnection requests. An attempt fails on an I/O error or a status other than 2xx,
 * and is then retried up to the request's retryCount times.
 */
public class HttpClient {

    /**
     * Used both as the connect timeout and as the read timeout.
     */
    private static final int TIMEOUT_MILLIS = 10000;
    private static final HttpClient instance = new HttpClient();

    /**
     * A cached pool reuses idle threads and creates new ones as needed; daemon threads do not keep
     * the JVM alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, HttpManager.HTTP_TAG);
        thread.setDaemon(true);
        return thread;
    });

    public static HttpClient getInstance() {
        return instance;
    }

    /** The outcome of a request: the last status and body, or the error of the last attempt. */
    public static class Response {
        public final int code;
        private final String body;
        public final IOException error;

        Response(int code, String body, IOException error) {
            this.code = code;
            this.body = body;
            this.error = error;
        }

        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }

        /** The body text; null when no attempt got a response. */
        public String bodyString() {
            return body;
        }
    }

    public Response getSync(HttpRequest request) {
        return execute(request, false);
    }

    public Response postSync(HttpRequest request) {
        return execute(request, true);
    }

    public void getAsync(HttpRequest request, HttpCallback callback) {
        enqueue(request, false, callback);
    }

    public void postAsync(HttpRequest request, HttpCallback callback) {
        enqueue(request, true, callback);
    }

    private void enqueue(final HttpRequest request, final boolean post, final HttpCallback callback) {
        executor.execute(() -> {
            Response response = execute(request, post);
            // Without a callback the request still runs and its outcome is dropped.
            if (callback == null) {
                return;
            }
            if (response.isSuccessful()) {
                callback.onSuccess(response.bodyString());
            } else {
                // A non-2xx status with no I/O error becomes an IOException such as "HTTP 404
                // from" plus the URL; the error body is not passed on.
                callback.onFailure(response.error != null ? response.error
                        : new IOException("HTTP " + response.code + " from " + request.url));
            }
        });
    }

    private Response execute(HttpRequest request, boolean post) {
        Response response = null;
        // There is no pause between attempts; retryCount 2 gives at most three attempts.
        for (int attempt = 0; attempt <= request.retryCount; attempt++) {
            response = attempt(request, post);
            if (response.isSuccessful()) {
                break;
            }
            DebugLog.log(HttpManager.HTTP_TAG, "attempt ", attempt + 1, " failed: ", request.url);
        }
        return response;
    }

    private Response attempt(HttpRequest request, boolean post) {
        HttpURLConnection connection = null;
        try {
            String form = encode(request.params);
            String url = request.url;
            if (!post && !form.isEmpty()) {
                // Params join an existing query with &: a URL already holding ?a=1 gets &b=2 for
                // {b=2}, and one without a query gets ?b=2.
                url += (url.contains("?") ? "&" : "?") + form;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // A set body wins, and the params are then sent nowhere, since they reach the URL
                // only for GET.
                String payload = request.body != null ? request.body : form;
                connection.setRequestProperty("Content-Type", request.body != null
                        ? "text/plain; charset=utf-8" : "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Statuses from 400 up are read from the error stream, so an error body is kept; a
            // null stream reads as an empty string.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response(code, read(in), null);
        } catch (IOException e) {
            // -1 marks that no status was received; isSuccessful is false for it.
            return new Response(-1, null, e);
        } finally {
            if (connection != null) {
                // Disconnected in finally so the connection is released on success and on error
                // alike.
                connection.disconnect();
            }
        }
    }

    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value is sent as empty, and URLEncoder turns a space into +, so {a="x y"}
            // gives a=x+y.
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
