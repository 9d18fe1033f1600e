/*
 * Single-method interface for something closable, and close declares no checked exceptions.
 */
package uz.myid.android.sdk;

public interface ResourceHandle {

    void close();
}
