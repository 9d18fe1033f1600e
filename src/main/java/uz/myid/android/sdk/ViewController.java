/*
 * Contract for an object tracking active, paused and ready flags, with pause and resume calls and
 * a lifecycle observer.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface ViewController {
    boolean isActive();

    void setActive(boolean active);

    boolean isPaused();

    void pause();

    DefaultLifecycleObserver getState();

    void setPaused(boolean paused);

    boolean isReady();

    void resume();

    void setReady(boolean ready);
}
