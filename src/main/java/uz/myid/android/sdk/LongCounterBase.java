/*
 * Long counter contract; increment adds one and sumInt casts the sum, dropping its high bits.
 */
package uz.myid.android.sdk;

public interface LongCounterBase {
    void add(long value);

    long get();

    void reset();

    long sum();

    default int sumInt() {
        return (int) sum();
    }

    default void increment() {
        add(1L);
    }
}
