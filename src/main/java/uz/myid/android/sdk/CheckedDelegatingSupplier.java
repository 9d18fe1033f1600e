/*
 * Wraps another InstanceSupplier. supply casts the delegate's result to ProvidedInstance, passes
 * it to ProvidesNullCheck.checkNonNull, and then returns that same object.
 */
package uz.myid.android.sdk;

public final class CheckedDelegatingSupplier implements InstanceSupplier {
    public final InstanceSupplier delegate;

    public CheckedDelegatingSupplier(InstanceSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object supply() {
        ProvidedInstance returnValue = (ProvidedInstance) this.delegate.supply();
        ProvidesNullCheck.checkNonNull(returnValue);
        return returnValue;
    }
}
