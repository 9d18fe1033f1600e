/*
 * Describes suspending checkout operations, each taking a Continuation and returning Object. It
 * also provides a static helper that fills default null arguments before it calls getCheckout.
 * Callers that omit the position or any of the maps go through getCheckout$default, which then
 * forwards to the implementation's getCheckout.
 */
package uz.myid.android.sdk;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface CheckoutService {
   // Fills in the optional arguments whose bits are set in mask with null.
   static Object getCheckout$default(CheckoutService service, int id, Long position, HashMap headers, HashMap query, HashMap body, CheckoutPayload payload, String key, Continuation continuation, int mask, Object superCall) {
      if (superCall == null) {
         // Example: mask 6 (bits 2 and 4) sends a null position and null headers but keeps query
         // and body. Bit 1 is never tested, so id, payload, key and continuation always pass
         // through unchanged.
         return service.getCheckout(id, (mask & 2) != 0 ? null : position, (mask & 4) != 0 ? null : headers, (mask & 8) != 0 ? null : query, (mask & 0x10) != 0 ? null : body, payload, key, continuation);
      }
      // A non-null superCall is never forwarded; after this report the method returns null.
      ThrowHelper4.fail("Super calls with default arguments not supported in this target, function: getCheckout");
      return null;
   }

   Object getCheckout(int id, Long position, HashMap headers, HashMap query, HashMap body, CheckoutPayload payload, String key, Continuation continuation);

   Object cancel(Continuation continuation);

   Object refresh(Continuation continuation);

   Object fetchDetails(Continuation continuation);

   Object submitPin(String pin, Continuation continuation);

   Object verifyCode(String code, Continuation continuation);
}
