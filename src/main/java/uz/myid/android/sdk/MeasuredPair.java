/*
 * Immutable pair of a DismissState and a SwipeConfig, readable through public fields or getters.
 */
package uz.myid.android.sdk;

public final class MeasuredPair {
  public final DismissState first;
  public final SwipeConfig second;

  public MeasuredPair(DismissState first, SwipeConfig second) {
    this.first = first;
    this.second = second;
  }

  public final DismissState getFirst() {
    return this.first;
  }

  public final SwipeConfig getSecond() {
    return this.second;
  }
}
