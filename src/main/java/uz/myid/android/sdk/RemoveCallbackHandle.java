/*
 * Disposable handle that detaches the wrapped back-press callback from its dispatcher when
 * disposed.
 */
package uz.myid.android.sdk;

public final class RemoveCallbackHandle implements Disposable2 {
    public final BackPressCallback callback;

    public RemoveCallbackHandle(BackPressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        this.callback.remove();
    }
}
