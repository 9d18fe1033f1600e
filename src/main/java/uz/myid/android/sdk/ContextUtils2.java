/*
 * Context helpers that load a themed drawable, build Resources for the language chosen by
 * LanguageResolver, and read the device's Settings.Secure "android_id" value.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import java.util.Locale;

public abstract class ContextUtils2 {
    public static final Drawable loadDrawable(Context context, int i) {
        return FontLoader.getDrawable(context.getResources(), i, context.getTheme());
    }



    public static final Resources localizedResources(Context context, ConfigSettings configSettings) {
        // The configuration is copied first so that setLocale changes only the new configuration
        // context, not the caller's context.
        Configuration configurationCopy = new Configuration(context.getResources().getConfiguration());
        configurationCopy.setLocale(new Locale(LanguageResolver.languageCode(configSettings)));
        return context.createConfigurationContext(configurationCopy).getResources();
    }

    public static final String getAndroidId(Context context) {
        Object result;
        // A Throwable from the lookup goes through ResultFailures.createFailure; when
        // Result3.isFailure reports a failure, null is returned in place of a string. A missing
        // setting also yields null.
        try {
            Result3.Companion companion = Result3.Companion;
            result = Result3.unbox(Settings.Secure.getString(context.getContentResolver(), "android_id"));
        } catch (Throwable e) {
            Result3.Companion companion = Result3.Companion;
            result = Result3.unbox(ResultFailures.createFailure(e));
        }
        if (Result3.isFailure(result)) {
            result = null;
        }
        return (String) result;
    }
}
