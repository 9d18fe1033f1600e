/*
 * Immutable pair of two no-argument Kotlin functions, exposed both as public final fields and
 * through getters.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class FunctionPair2 {

  public final Function0 first;
  public final Function0 second;

  public FunctionPair2(Function0 first, Function0 second) {
    this.first = first;
    this.second = second;
  }

  public final Function0 getFirst() {
    return this.first;
  }

  public final Function0 getSecond() {
    return this.second;
  }
}
