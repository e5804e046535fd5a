package com.selnonia.http;

/**
 * The outcome of an asynchronous request, reported on the client's worker thread.
 */
public interface HttpCallback {

    void onSuccess(String body);

    void onFailure(Exception e);
}
