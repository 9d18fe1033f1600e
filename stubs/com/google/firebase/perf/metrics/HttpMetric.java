// Stand-in for firebase-perf's HttpMetric (the library is not served here): one request's
// method, response code and times, kept in memory only.
package com.google.firebase.perf.metrics;

public class HttpMetric {
    private final String url;
    private final String httpMethod;
    private int responseCode;
    private long startNanos = -1;
    private long stopNanos = -1;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public String getUrl() {
        return url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public synchronized void start() {
        if (startNanos < 0) startNanos = System.nanoTime();
    }

    public synchronized void stop() {
        if (startNanos >= 0 && stopNanos < 0) stopNanos = System.nanoTime();
    }

    public synchronized void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public synchronized int getResponseCode() {
        return responseCode;
    }
}
