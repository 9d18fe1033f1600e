/*
 * Analytics event for a payment option click, carrying one SmpSection as its action. Equality and
 * hashing depend only on the action, and getParams exposes it as a single ACTION entry. The
 * description, labels, enabled flag and attributes use the AnalyticsEvent defaults.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class PulsePaymentsOptionClick implements AnalyticsEvent {

   public final SmpSection action;

   public final String eventName;

   public PulsePaymentsOptionClick(SmpSection action) {
      this.action = action;
      this.eventName = "pulse_payments_option_click";
   }

   @Override
   public String getEventName() {
      return this.eventName;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PulsePaymentsOptionClick) {
            PulsePaymentsOptionClick that = (PulsePaymentsOptionClick)other;
            // Two events are equal exactly when they hold the same action, which matches hashCode
            // using the action alone.
            return this.action == that.action;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public String getDescription() {
      return AnalyticsEvent.super.getDescription();
   }

   @Override
   public Set getLabels() {
      return AnalyticsEvent.super.getLabels();
   }

   @Override
   public Map getParams() {
      // Builds a one-entry map from the ACTION parameter key to the action's value.
      return Maps2.mapOf(PairFactory2.to(AnalyticsParam.ACTION.getKey(), this.action.getValue()));
   }

   @Override
   public boolean isEnabled() {
      return AnalyticsEvent.super.isEnabled();
   }

   @Override
   public int hashCode() {
      return this.action.hashCode();
   }

   @Override
   public Map getAttributes() {
      return AnalyticsEvent.super.getAttributes();
   }

   @Override
   public String toString() {
      return "PulsePaymentsOptionClick(action=" + this.action + ')';
   }
}
