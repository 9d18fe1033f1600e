/*
 * Int pair kept by IntPairBase that also implements ResourceLoader.
 */
package uz.myid.android.sdk;

public final class IntPair2 extends IntPairBase implements ResourceLoader {
   public IntPair2(int first, int second) {
      super(first, second);
   }
}
