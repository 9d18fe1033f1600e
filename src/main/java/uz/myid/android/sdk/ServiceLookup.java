/*
 * A singleton zero-argument function that fetches the ServiceDescriptor registered in
 * ServiceRegistry and casts the result.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class ServiceLookup extends FunctionReferenceBase implements Function0 {
    public static final ServiceLookup INSTANCE = new ServiceLookup();

    public ServiceLookup() {
        super(0);
    }

    @Override
    public final ServiceDescriptor invoke() {
        return (ServiceDescriptor) ServiceRegistry.INSTANCE.get(ServiceDescriptor.class);
    }
}
