package uz.myid.android.sdk;

import java.util.Arrays;

public abstract class ArrayCopies {
   /**
    * The result takes typeSource's runtime array type. `to` may exceed the source length, and the
    * extra slots are filled with null.
    */
   public static Object[] copyOfRange(Object[] source, int from, int to, Object[] typeSource) {
      return Arrays.copyOfRange(source, from, to, typeSource.getClass());
   }

   // Returns an array of the same runtime type as the reference, filled with nulls
   public static Object[] arrayOfNulls(Object[] reference, int size) {
      // Truncating to length 0 first means copyOf never copies elements from the reference and
      // fills every slot with null.
      return Arrays.copyOf(reference.length != 0 ? Arrays.copyOf(reference, 0) : reference, size);
   }
}
