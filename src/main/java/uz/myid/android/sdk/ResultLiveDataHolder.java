/*
 * Pairs a LiveData with a ListenableFuture; getResult returns the future, while the LiveData is
 * reachable only through its public field.
 */
package uz.myid.android.sdk;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.lifecycle.LiveData;

public final class ResultLiveDataHolder implements ResultProvider {
    public final ListenableFuture result;

    public ResultLiveDataHolder(LiveData liveData, ListenableFuture result) {
        this.liveData = liveData;
        this.result = result;
    }

    public final LiveData liveData;

    @Override
    public ListenableFuture getResult() {
        return result;
    }
}
