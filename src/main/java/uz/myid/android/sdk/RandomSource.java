/*
 * Supplies a Random that is created separately for each thread on first use.
 */
package uz.myid.android.sdk;

import java.util.Random;

public final class RandomSource extends PlatformRandomBase {

  public final RandomThreadLocal randomHolder = new RandomThreadLocal();

  @Override
  public Random getRandom() {
    return randomHolder.get();
  }
}
