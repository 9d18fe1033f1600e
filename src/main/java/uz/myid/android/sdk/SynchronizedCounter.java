/*
 * Keeps an int that is read and written only while holding lock, so threads see each other's
 * updates; callback is stored but never used here.
 */
package uz.myid.android.sdk;

public class SynchronizedCounter {
    public final CameraCharacteristicsCache callback;
    public final Object lock = new Object();
    public int value;

    public SynchronizedCounter(CameraCharacteristicsCache callback, int i) {
        this.callback = callback;
        this.value = i;
    }

    public int getValue() {
        int i;
        synchronized (this.lock) {
            i = this.value;
        }
        return i;
    }

    public void setValue(int i) {
        synchronized (this.lock) {
            this.value = i;
        }
    }
}
