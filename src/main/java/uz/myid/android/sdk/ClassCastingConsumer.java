/*
 * Function that casts its argument to a stored class, which throws ClassCastException on a
 * mismatch. It then passes the cast value to NullCheck.failIfNonNull and returns null.
 */
package uz.myid.android.sdk;

import java.util.function.Function;

public final class ClassCastingConsumer implements Function {
   public final Class targetClass;

   public ClassCastingConsumer(Class targetClass) {
      this.targetClass = targetClass;
   }

   @Override
   public final Object apply(Object value) {
      NullCheck.failIfNonNull(this.targetClass.cast((ComponentValue) value));
      return null;
   }
}
