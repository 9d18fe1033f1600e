/*
 * Declares a contract for posting a text message and for exposing status text as observable
 * LiveData.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.LiveData;

public interface ResultSource2 {
    void postMessage(String message);

    LiveData<String> getStatusLiveData();
}
