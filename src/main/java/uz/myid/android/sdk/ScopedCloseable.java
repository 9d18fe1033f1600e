/*
 * AutoCloseable whose default close does nothing and declares no checked exception, so
 * try-with-resources needs no catch.
 */
package uz.myid.android.sdk;

public interface ScopedCloseable extends AutoCloseable {
    @Override
    default public void close() {
    }
}
