/*
 * Contract for an HTTP call exposing its okhttp Request, asynchronous enqueue, cloning and
 * cancellation.
 */
package uz.myid.android.sdk;

import okhttp3.Request;

public interface HttpCall<T> extends Cloneable {

    Request request();

    void enqueue(RequestCallback callback);

    HttpCall clone();

    void cancel();

    boolean isCanceled();

}
