/*
 * Set of primitive long values with add, addFirst, membership and removal.
 */
package uz.myid.android.sdk;

public interface LongSet {
    void add(long value);

    void addFirst(long value);

    boolean contains(long value);

    boolean isEmpty();

    boolean remove(long value);
}
