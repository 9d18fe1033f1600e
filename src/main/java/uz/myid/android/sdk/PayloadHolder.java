/*
 * Pairs a descriptor with a byte payload; the array reference is stored as given, not copied.
 */
package uz.myid.android.sdk;

public class PayloadHolder {
    public final PayloadDescriptor descriptor;
    public final byte[] payload;

    public PayloadHolder(PayloadDescriptor descriptor, byte[] payload) {
        this.descriptor = descriptor;
        this.payload = payload;
    }
}
