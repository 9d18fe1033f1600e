/*
 * Has NetworkModule2 customize an OkHttp client with the auth header and logging interceptors,
 * then passes the result through Checks3.check before returning it.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class HttpClientProvider implements Factory {

   public static OkHttpClient buildClient(OkHttpClient client, AuthHeaderInterceptor authHeaderInterceptor, HttpLoggingInterceptor loggingInterceptor) {
      return (OkHttpClient)Checks3.check(NetworkModule2.INSTANCE.customizeClient(client, authHeaderInterceptor, loggingInterceptor));
   }
}
