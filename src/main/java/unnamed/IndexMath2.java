/*
 * Returns index minus (count times multiplier plus extra), wrapping on int overflow.
 */
package unnamed;

public abstract class IndexMath2 {
  public static int computeIndex(int count, int multiplier, int extra, int index) {
    int period = count * multiplier + extra;
    return index - period;
  }
}
