package uz.myid.android.sdk;

public interface ViewController {
    boolean isActive();

    void setActive(boolean active);

    boolean isPaused();

    void pause();

    LifecycleCallbacks getState();

    void setPaused(boolean paused);

    boolean isReady();

    void resume();

    void setReady(boolean ready);
}
