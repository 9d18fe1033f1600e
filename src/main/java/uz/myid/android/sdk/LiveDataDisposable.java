/*
 * Holds one LiveData and one observer together, so that dispose() passes exactly that observer
 * instance back to the LiveData's o().
 */
package uz.myid.android.sdk;

import androidx.lifecycle.LiveData;

public final class LiveDataDisposable implements Disposable2 {

    public final LiveData data;

    public final LiveDataObserver observer;

    public LiveDataDisposable(LiveData data, LiveDataObserver observer) {
        super();
        this.data = data;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        this.data.o(this.observer);
    }
}
