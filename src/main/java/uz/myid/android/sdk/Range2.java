/*
 * Declares read access to a start index and an end index.
 */
package uz.myid.android.sdk;

public interface Range2 {
    int getEndIndex();

    int getStartIndex();
}
