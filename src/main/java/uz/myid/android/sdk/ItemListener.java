package uz.myid.android.sdk;

public interface ItemListener {
    /**
     * Has a single method, so a lambda can implement it.
     */
    void onEvent(ListenerEvent event);
}
