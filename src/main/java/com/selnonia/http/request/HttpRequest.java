package com.selnonia.http.request;

import java.util.Collections;
import java.util.Map;

/**
 * A request: its URL, params (in the query for GET, form-encoded for POST) or a POST body, and
 * how often a failed attempt is retried.
 */
public class HttpRequest {

    public final String url;
    public final Map<String, String> params;
    public final String body;
    public final int retryCount;

    private HttpRequest(Builder builder) {
        url = builder.url;
        params = builder.params == null ? Collections.<String, String>emptyMap() : builder.params;
        body = builder.body;
        retryCount = builder.retryCount;
    }

    public static class Builder {
        private String url;
        private Map<String, String> params;
        private String body;
        private int retryCount;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
