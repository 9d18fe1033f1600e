package uz.myid.android.sdk;

/**
 * The argument has the same interface type as the receiver.
 */
public interface Attachable {
    /**
     * Attaches another object to this object.
     */
    void attach(Attachable other);
}
