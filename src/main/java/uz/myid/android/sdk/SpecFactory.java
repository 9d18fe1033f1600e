/*
 * Factory functions for ContextLongProvider: an int value yields an IntSpec, and a long value
 * yields a FixedColorProvider with a null second argument.
 */
package uz.myid.android.sdk;

public abstract class SpecFactory {
   public static final ContextLongProvider createIntSpec(int value) {
      return new IntSpec(value);
   }

   public static final ContextLongProvider createLongSpec(long value) {
      return new FixedColorProvider(value, null);
   }
}
