/*
 * Finds the application-level AppConfig.Provider: it returns the application context when that
 * context implements the interface, and null otherwise.
 */
package uz.myid.android.sdk;

import javax.inject.Provider;

import android.content.Context;

public abstract class ApplicationCallbackLookup {

    public static final AppConfig.Provider findApplicationCallbacks(Context context) {
        // Using the application context means an Activity and a Service in one app get the same
        // answer.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof AppConfig.Provider) {
            return (AppConfig.Provider) applicationContext;
        }
        return null;
    }
}
