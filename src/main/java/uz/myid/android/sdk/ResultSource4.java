/*
 * Registers a listener that receives results as value suppliers.
 */
package uz.myid.android.sdk;

public interface ResultSource4 {
    void setListener(Listener listener);

    public interface Listener {
        void onResult(ValueSupplier3 valueSupplier);
    }
}
