package uz.myid.android.sdk;

public interface ViewController {
    boolean isActive();

    void setActive(boolean active);

    boolean isPaused();

    void onAttach();

    ControllerState getState();

    void setPaused(boolean paused);

    boolean isReady();

    void onDetach();

    void setReady(boolean ready);
}
