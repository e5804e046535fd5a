package com.selnonia.http;

import androidx.annotation.NonNull;

import java.util.Map;

import com.selnonia.http.request.HttpRequest;

/**
 * http 请求管理类
 */
public class HttpManager {
    public static final String HTTP_TAG = "HttpManager";

    /**
     * 同步Post请求
     *
     * @param url  请求路径
     * @param body 请求参数
     * @return 请求结果
     */
    public static String postBody(String url, String body) {

        // Every request built in this class allows three retries. The sync variants return the
        // body text directly and so do not return until the response arrives.
        HttpRequest request = new HttpRequest.Builder()
                .url(url)
                .retryCount(3)
                .body(body)
                .build();
        // Only the body text is returned; status and headers are not exposed.
        return HttpClient.getInstance().postSync(request).bodyString();
    }

    /**
     * 同步Post请求
     *
     * @param url    请求路径
     * @param params 请求参数
     * @return 请求结果
     */
    public static String postParams(String url, Map<String, String> params) {

        HttpRequest request = new HttpRequest.Builder()
                .url(url)
                .retryCount(3)
                .params(params)
                .build();
        return HttpClient.getInstance().postSync(request).bodyString();
    }

    /**
     * 异步Post请求
     *
     * @param url      请求路径
     * @param body     请求参数
     * @param callback 回调函数
     */
    public static void postBodyAsync(String url, String body, HttpCallback callback) {

        HttpRequest request = new HttpRequest.Builder()
                .url(url)
                .retryCount(3)
                .body(body)
                .build();
        // Returns at once; the outcome arrives only through callback.
        HttpClient.getInstance().postAsync(request, callback);
    }

    /**
     * 异步Post请求
     *
     * @param url      请求路径
     * @param params   请求参数
     * @param callback 回调函数
     */
    public static void postParamsAsync(String url, Map<String, String> params, HttpCallback callback) {

        HttpRequest request = new HttpRequest.Builder()
                .url(url)
                .retryCount(3)
                .params(params)
                .build();
        // Params are passed to the builder rather than a body, unlike postBodyAsync.
        HttpClient.getInstance().postAsync(request, callback);
    }

    /**
     * 异步GET请求
     *
     * @param url      请求路径
     * @param params   请求参数
     * @param callback 回调函数
     */
    public static void getParamsAsync(String url, @NonNull Map<String, String> params, HttpCallback callback) {

        HttpRequest request = new HttpRequest.Builder()
                .url(url)
                .params(params)
                .retryCount(3)
                .build();
        // Params are passed to the builder for a GET request; the result arrives only through
        // callback.
        HttpClient.getInstance().getAsync(request, callback);
    }

    /**
     * 异步GET请求
     *
     * @param url      请求路径
     * @param callback 回调函数
     */
    public static void getAsync(String url, HttpCallback callback) {

        HttpRequest request = new HttpRequest.Builder()
                .url(url)
                .retryCount(3)
                .build();
        // Same as getParamsAsync without params; it returns at once.
        HttpClient.getInstance().getAsync(request, callback);
    }

    /**
     * 同步GET请求
     *
     * @param url 请求路径
     * @return 请求结果
     */
    public static String getText(String url) {

        HttpRequest request = new HttpRequest.Builder()
                .url(url)
                .retryCount(3)
                .build();
        // Waits for the response and returns its body text.
        return HttpClient.getInstance().getSync(request).bodyString();
    }

    /**
     * 同步GET请求
     *
     * @param url    请求路径
     * @param params 请求参数
     * @return 请求结果
     */
    public static String getTextWithParams(String url, @NonNull Map<String, String> params) {

        HttpRequest request = new HttpRequest.Builder()
                .url(url)
                .params(params)
                .retryCount(3)
                .build();
        return HttpClient.getInstance().getSync(request).bodyString();
    }
}
