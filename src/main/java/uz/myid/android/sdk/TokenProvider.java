/*
 * Turns a stored bearer token into an ActivityResultHandler, using the given Context.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class TokenProvider {
   public final Context context;

   public TokenProvider(Context context) {
      this.context = context;
   }

   public final ActivityResultHandler getToken() {
      // Reads the token again on each call. When none is stored the method returns null; otherwise
      // it wraps the token in a new ChromeTabIntentFactory.
      String barerToken = TokenStore.readToken(this.context);
      return barerToken != null ? new ChromeTabIntentFactory(barerToken) : null;
   }
}
