/*
 * Two-way lookup between items and integer positions, through indexOf and itemAt.
 */
package uz.myid.android.sdk;

public interface ObjectIndex {
    int indexOf(Object item);

    Object itemAt(int index);
}
