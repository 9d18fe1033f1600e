/*
 * Turns analytics events into breadcrumbs: once a handler is registered through
 * setBreadcrumbLogger, each onResult call serializes the event name and bundle to JSON and hands
 * it, behind a fixed prefix, to that handler. While no handler is set, events are dropped.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

import java.util.Iterator;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseBreadcrumbListener implements ResultListener4, BreadcrumbSource {
   @Nullable
   public BreadcrumbHandler crashlyticsLogger;

   public static String toBreadcrumbJson(String s, Bundle bundle) throws JSONException {
      JSONObject event = new JSONObject();
      JSONObject parameters = new JSONObject();
      Iterator keys = bundle.keySet().iterator();

      while (keys.hasNext()) {
         String key = (String)keys.next();
         // Bundle values go in as JSONObject accepts them; a non-finite double such as NaN makes
         // put throw JSONException.
         parameters.put(key, bundle.get(key));
      }

      event.put("name", s);
      event.put("parameters", parameters);
      return event.toString();
   }

   @Override
   public void setBreadcrumbLogger(@Nullable BreadcrumbHandler handler) {
      this.crashlyticsLogger = handler;
      CrashlyticsLog.getLogger().debug("Registered Firebase Analytics event receiver for breadcrumbs");
   }

   @Override
   public void onResult(@Nullable String s, @Nullable Bundle bundle) {
      BreadcrumbHandler handler = this.crashlyticsLogger;
      if (handler != null) {
         try {
            String json = toBreadcrumbJson(s, bundle);
            handler.handleBreadcrumb("$A$:" + json);
         } catch (JSONException e) {
            CrashlyticsLog.getLogger().warn("Unable to serialize Firebase Analytics event to breadcrumb.");
         }
      }

   }
}
