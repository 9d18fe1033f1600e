/*
 * Minimum of two longs compared as unsigned values, so -1L ranks highest and min(-1L, 5L) returns
 * 5L.
 */
package uz.myid.android.sdk;

public class UnsignedMath {
   public static long min(long a, long b) {
      return Long.compareUnsigned(a, b) <= 0 ? a : b;
   }
}
