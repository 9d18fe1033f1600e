/*
 * Looks up ResolvedItem by name. The default factory and the fallback builder both come from no-op
 * singletons.
 */
package uz.myid.android.sdk;

public interface ResolverFactory2 {
    static ResolverFactory2 getDefault() {
        return NoopResolverFactory.instance();
    }

    /**
     * Ignores the name and always returns the no-op builder.
     */
    default ResolverBuilder resolveOrDefault(String name) {
        return NoopResolverBuilder.instance();
    }

    ResolvedItem get(String name);
}
