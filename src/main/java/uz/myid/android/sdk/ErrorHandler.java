/*
 * Contract that turns a context, remote message, error info and throwable into an ErrorResult2,
 * with a shared Default instance exposed as defaultHandler.
 */
package uz.myid.android.sdk;

import android.content.Context;

public interface ErrorHandler {
    public static final Default defaultHandler = Default.instance;

    final class Default {
        public static final Default instance = new Default();
    }

    ErrorResult2 handle(Context context, RemoteMessage remoteMessage, ErrorInfo errorInfo, Throwable th);
}
