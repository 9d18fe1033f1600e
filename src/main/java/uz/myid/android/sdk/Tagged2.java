package uz.myid.android.sdk;

/**
 * A marker interface.
 */
public interface Tagged2 {
}
