/*
 * Exposes shared app dependencies such as settings, network, logger, analytics and a config
 * factory; the nested Factory builds a provider from a Context and three of them.
 */
package uz.myid.android.sdk;

import android.content.Context;

public interface AppComponentProvider {
   Environment2 getSettings();

   SdkTheme getPreferences();

   ResultListener5 getNetwork();

   ConfigSettings getLocale();

   AppLogger getLogger();

   SplitPlansRepository getClock();

   AppConfig.Factory getConfigFactory();

   AnalyticsTracker getAnalytics();

   interface Factory {
      AppComponentProvider create(Context context, Environment2 settings, ResultListener5 network, ConfigSettings locale);
   }
}
