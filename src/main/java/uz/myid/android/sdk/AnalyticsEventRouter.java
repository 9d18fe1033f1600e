/*
 * Receives analytics messages as Bundles and pulls out the event name and the params bundle. Each
 * event goes to one of two ResultListener4 sinks, chosen by the params' "_o" origin: "clx" goes to
 * the crashlytics listener and any other value, including none, goes to the default one. Listeners
 * are set through the setters. If the chosen target was never set, the event is dropped without
 * error.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

import java.util.Locale;

public class AnalyticsEventRouter implements AnalyticsConnection.AnalyticsListener {
   public ResultListener4 crashlyticsAnalytics;
   public ResultListener4 defaultAnalytics;

   @Override
   public void onMessage(int origin, Bundle extras) {
      CrashlyticsLogger.getLogger().i(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", origin, extras));
      if (extras != null) {
         String name = extras.getString("name");
         if (name != null) {
            Bundle params = extras.getBundle("params");
            if (params == null) {
               // A missing params bundle is replaced by an empty one, so routeEvent can read "_o"
               // without a null check.
               params = new Bundle();
            }

            this.routeEvent(name, params);
         }
      }
   }

   public final void routeEvent(String name, Bundle params) {
      String origin = params.getString("_o");
      ResultListener4 target;
      if ("clx".equals(origin)) {
         target = this.crashlyticsAnalytics;
      } else {
         target = this.defaultAnalytics;
      }

      dispatchEvent(target, name, params);
   }

   public static void dispatchEvent(ResultListener4 target, String name, Bundle params) {
      if (target == null) {
         return;
      }
      target.onResult(name, params);
   }

   public void setDefaultAnalytics(ResultListener4 listener) {
      this.defaultAnalytics = listener;
   }

   public void setCrashlyticsAnalytics(ResultListener4 listener) {
      this.crashlyticsAnalytics = listener;
   }
}
