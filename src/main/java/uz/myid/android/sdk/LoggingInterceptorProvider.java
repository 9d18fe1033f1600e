/*
 * Static factory returning the logging interceptor built by ApiClientBuilder.INSTANCE, passed
 * through ResponseUnwrapper.requireNonNull and cast to HttpLoggingInterceptor.
 */
package uz.myid.android.sdk;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class LoggingInterceptorProvider implements ResultMapper {
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        return (HttpLoggingInterceptor) ResponseUnwrapper.requireNonNull(ApiClientBuilder.INSTANCE.createLoggingInterceptor());
    }
}
