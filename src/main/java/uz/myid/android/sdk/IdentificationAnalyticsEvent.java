/*
 * Defines a family of identification analytics events. Each is a stateless singleton that reports
 * a fixed event name and no parameters. Every nested class exposes a shared INSTANCE and an
 * EVENT_NAME constant that getName returns. Equality depends on type alone, so two instances of
 * one class always compare equal. Each class returns a constant hash code, which keeps equals and
 * hashCode consistent.
 */
package uz.myid.android.sdk;

import java.util.Map;

public interface IdentificationAnalyticsEvent extends ParamsProvider2 {
   @Override
   default Map getParams() {
      return null;
   }

   /**
    * Use INSTANCE rather than constructing. A fresh instance would still equal it, because equals
    * checks only the type.
    */
   public static final class ChooseDateClicked implements IdentificationAnalyticsEvent {
      public static final ChooseDateClicked INSTANCE = new ChooseDateClicked();
      public static final String EVENT_NAME = "af_reg_identification_click_calendar";

      @Override
      public String getName() {
         return EVENT_NAME;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof ChooseDateClicked)) {
            return false;
         }
         return true;
      }

      @Override
      public Map getParams() {
         // Delegates to the interface default and so yields null.
         return IdentificationAnalyticsEvent.super.getParams();
      }

      @Override
      public int hashCode() {
         // Constant because equals ignores state, so every instance must share one hash.
         return -324561399;
      }

      @Override
      public String toString() {
         return "ChooseDateClicked";
      }
   }

   /**
    * Stateless event. getName always returns EVENT_NAME and the parameters are null.
    */
   public static final class LaterIdentificationOnFailFace implements IdentificationAnalyticsEvent {
      public static final LaterIdentificationOnFailFace INSTANCE = new LaterIdentificationOnFailFace();
      public static final String EVENT_NAME = "af_reg_failface_click_identify_later";

      @Override
      public String getName() {
         return EVENT_NAME;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof LaterIdentificationOnFailFace)) {
            return false;
         }
         return true;
      }

      @Override
      public Map getParams() {
         return IdentificationAnalyticsEvent.super.getParams();
      }

      @Override
      public int hashCode() {
         // Any fixed value works here; it only has to stay the same for all instances of this
         // class.
         return -1310944549;
      }

      @Override
      public String toString() {
         return "LaterIdentificationOnFailFace";
      }
   }

   /**
    * Differs from RepeatIdentificationOnFailFace only in its name string, hash constant and
    * toString text. equals still rejects that class because the instanceof test names this exact
    * class.
    */
   public static final class RepeatIdentificationOnFailData implements IdentificationAnalyticsEvent {
      public static final RepeatIdentificationOnFailData INSTANCE = new RepeatIdentificationOnFailData();
      public static final String EVENT_NAME = "af_reg_faildata_click_repeat_identification";

      @Override
      public String getName() {
         return EVENT_NAME;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof RepeatIdentificationOnFailData)) {
            return false;
         }
         return true;
      }

      @Override
      public Map getParams() {
         return IdentificationAnalyticsEvent.super.getParams();
      }

      @Override
      public int hashCode() {
         return -830861303;
      }

      @Override
      public String toString() {
         return "RepeatIdentificationOnFailData";
      }
   }

   /**
    * Counterpart of RepeatIdentificationOnFailData with its own EVENT_NAME. Keep the two name
    * strings distinct, or their reports cannot be told apart by getName.
    */
   public static final class RepeatIdentificationOnFailFace implements IdentificationAnalyticsEvent {
      public static final RepeatIdentificationOnFailFace INSTANCE = new RepeatIdentificationOnFailFace();
      public static final String EVENT_NAME = "af_reg_failface_click_repeat_identification";

      @Override
      public String getName() {
         return EVENT_NAME;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof RepeatIdentificationOnFailFace)) {
            return false;
         }
         return true;
      }

      @Override
      public Map getParams() {
         return IdentificationAnalyticsEvent.super.getParams();
      }

      @Override
      public int hashCode() {
         return -830802244;
      }

      @Override
      public String toString() {
         return "RepeatIdentificationOnFailFace";
      }
   }

   /**
    * Same pattern: a shared INSTANCE, a fixed EVENT_NAME and no parameters.
    */
   public static final class ScanPassportClicked implements IdentificationAnalyticsEvent {
      public static final ScanPassportClicked INSTANCE = new ScanPassportClicked();
      public static final String EVENT_NAME = "af_reg_identification_scan_passport";

      @Override
      public String getName() {
         return EVENT_NAME;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof ScanPassportClicked)) {
            return false;
         }
         return true;
      }

      @Override
      public Map getParams() {
         return IdentificationAnalyticsEvent.super.getParams();
      }

      @Override
      public int hashCode() {
         return -2112399937;
      }

      @Override
      public String toString() {
         // toString gives the simple class name, not EVENT_NAME, so logs that print the object
         // show the class name.
         return "ScanPassportClicked";
      }
   }

   /**
    * Singleton event whose getName returns the next-click string below.
    */
   public static final class StartIdentificationClicked implements IdentificationAnalyticsEvent {
      public static final StartIdentificationClicked INSTANCE = new StartIdentificationClicked();
      public static final String EVENT_NAME = "af_reg_identification_click_next";

      @Override
      public String getName() {
         return EVENT_NAME;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof StartIdentificationClicked)) {
            return false;
         }
         return true;
      }

      @Override
      public Map getParams() {
         return IdentificationAnalyticsEvent.super.getParams();
      }

      @Override
      public int hashCode() {
         return -386002320;
      }

      @Override
      public String toString() {
         return "StartIdentificationClicked";
      }
   }

   /**
    * Singleton event. Like the others, it compares equal to any instance of its own class.
    */
   public static final class SuccessIdentification implements IdentificationAnalyticsEvent {
      public static final SuccessIdentification INSTANCE = new SuccessIdentification();
      public static final String EVENT_NAME = "af_reg_identification_success_click_next";

      @Override
      public String getName() {
         return EVENT_NAME;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof SuccessIdentification)) {
            return false;
         }
         return true;
      }

      @Override
      public Map getParams() {
         return IdentificationAnalyticsEvent.super.getParams();
      }

      @Override
      public int hashCode() {
         return -74735144;
      }

      @Override
      public String toString() {
         return "SuccessIdentification";
      }
   }
}
