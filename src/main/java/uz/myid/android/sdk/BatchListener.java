/*
 * Receives start, per-batch and finish events for collections of requests, with the finish event
 * carrying an error value.
 */
package uz.myid.android.sdk;

import java.util.Collection;

public interface BatchListener {
    void onStart();

    void onFinish(Collection requests, Throwable error);

    void onBatch(Collection requests);
}
