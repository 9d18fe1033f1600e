/*
 * Pairs a repository with a lazy value built from the shared ApiServiceProvider instance, which is
 * passed to LazyFactory.lazy.
 */
package uz.myid.android.sdk;

public final class ApiHolder {
    public final Editor repository;
    public final ValueHolder lazyApi;

    public ApiHolder(Editor repository) {
        this.repository = repository;
        this.lazyApi = LazyFactory.lazy(ApiServiceProvider.instance);
    }
}
