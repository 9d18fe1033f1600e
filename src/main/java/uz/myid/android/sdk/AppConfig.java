/*
 * Read-only contract that an implementation fills in with connection, identity and runtime
 * settings, including the timeout, retry count, executor and debug flag.
 */
package uz.myid.android.sdk;

import java.util.concurrent.Executor;

public interface AppConfig {
    String getBaseUrl();

    String getApiKey();

    String getMerchantId();

    String getLanguage();

    String getAppVersion();

    int getTimeoutSeconds();

    Executor getExecutor();

    int getRetryCount();

    boolean isDebug();
}
