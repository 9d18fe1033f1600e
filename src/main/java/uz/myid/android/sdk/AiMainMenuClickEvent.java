/*
 * A stateless analytics event with a fixed event name, shared through a singleton and using the
 * interface's default parameters. Every instance equals every other.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class AiMainMenuClickEvent implements AnalyticsEvent {

   public static final AiMainMenuClickEvent INSTANCE = new AiMainMenuClickEvent();
   public static final String EVENT_NAME = "ai_main_menu_click";

   @Override
   public String getEventName() {
      return EVENT_NAME;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof AiMainMenuClickEvent)) {
         return false;
      }
      return true;
   }



   @Override
   public Map getParams() {
      return AnalyticsEvent.super.getParams();
   }


   @Override
   public int hashCode() {
      // A constant hash agrees with equals, which treats all instances as equal.
      return -166193201;
   }


   @Override
   public String toString() {
      // Returns a display label that differs from EVENT_NAME, so logs should not be matched
      // against the event name.
      return "AIMainMenuClick";
   }
}
