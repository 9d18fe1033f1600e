/*
 * Stateless shared function that returns null for every item. The app list uses it as the content
 * type, so all rows share a single null type.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class NullItemKeyFunction implements Function1 {
   public static final NullItemKeyFunction INSTANCE = new NullItemKeyFunction();

   @Override
   public final Void invoke(Object item) {
      return null;
   }
}
