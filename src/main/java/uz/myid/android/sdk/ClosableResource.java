/*
 * AutoCloseable whose close does nothing by default and declares no checked exception, so
 * implementors need not override it.
 */
package uz.myid.android.sdk;

public interface ClosableResource extends AutoCloseable {
    @Override
    default void close() {

    }
}
