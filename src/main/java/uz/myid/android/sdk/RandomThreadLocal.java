package uz.myid.android.sdk;

import java.util.Random;

/** Thread-local holder of a {@link Random}. */
public final class RandomThreadLocal extends ThreadLocal<Random> {

  /**
   * Called once per thread, on that thread's first get.
   */
  @Override
  public Random initialValue() {
    return new Random();
  }
}
