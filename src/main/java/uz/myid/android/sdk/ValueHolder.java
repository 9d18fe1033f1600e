package uz.myid.android.sdk;

// A value that may not be initialized yet.
public interface ValueHolder {

    /**
     * Callers should check isInitialized first, since no result is defined here for an
     * uninitialized holder.
     */
    Object getValue();

    boolean isInitialized();
}
