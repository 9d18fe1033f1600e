/*
 * Analytics event that records whether the transfer confirmation code input was filled. The
 * tracking key is the same for every instance, so equals and hashCode depend only on isFilled.
 * getParams sends the flag as 1 or 0 under the IS_FILLED key. Tag, parameter names, extras and the
 * enabled flag come from AnalyticsEvent's default methods.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TransferConfirmCodeInput implements AnalyticsEvent {
   public final boolean isFilled;
   public final String trackingKey;

   public TransferConfirmCodeInput(boolean isFilled) {
      this.isFilled = isFilled;
      // Every instance shares this key, which is why equals does not compare it.
      this.trackingKey = "ai_transfer_confirm_code_input";
   }

   @Override
   public String getKey() {
      return this.trackingKey;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TransferConfirmCodeInput)) {
         return false;
      } else {
         TransferConfirmCodeInput otherInput = (TransferConfirmCodeInput)other;
         if(this.isFilled != otherInput.isFilled) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public String getTag() {
      return AnalyticsEvent.super.getTag();
   }

   @Override
   public Set getParamNames() {
      return AnalyticsEvent.super.getParamNames();
   }

   @Override
   public Map getParams() {
      Map params = new HashMap();
      // The flag is sent as an integer: true becomes 1 and false becomes 0.
      params.put(AnalyticsParam.IS_FILLED.getKey(), this.isFilled ? 1 : 0);
      return params;
   }

   @Override
   public boolean isEnabled() {
      return AnalyticsEvent.super.isEnabled();
   }

   @Override
   public int hashCode() {
      // Hashes only isFilled, matching equals, so equal events give equal hashes.
      return Boolean.hashCode(this.isFilled);
   }

   @Override
   public Map getExtras() {
      return AnalyticsEvent.super.getExtras();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("AITransferConfirmCodeInput(isFilled=");
      builder.append(this.isFilled);
      builder.append(')');
      return builder.toString();
   }
}
