package uz.myid.android.sdk;

/**
 * An interceptor that may take over a request.
 */
public interface RequestInterceptor2 {
    /**
     * Returns true if the request for the given descriptor should be intercepted.
     */
    boolean shouldIntercept(KeyedDescriptor descriptor);

    /**
     * Intercepts the request for the given descriptor.
     */
    InterceptedRequest intercept(KeyedDescriptor descriptor, InterceptorChain chain, DataReuseMode dataSource);
}
