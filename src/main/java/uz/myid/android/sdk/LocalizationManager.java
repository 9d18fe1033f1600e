/*
 * Contract for app language handling: setup applies a Language for a context, two getters report
 * the current setting and locale, and context-based checks and activation follow.
 */
package uz.myid.android.sdk;

import android.content.Context;

import java.util.Locale;

public abstract interface LocalizationManager {
   public abstract void setup(Context context, Language language);

   public abstract Language getConfig();

   public abstract Locale getLocale();

   public abstract boolean isAvailable(Context context);

   public abstract void activate(Context context);

   public abstract boolean isSupported(Context context);

}
