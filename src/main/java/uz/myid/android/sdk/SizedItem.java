/*
 * Contract for objects that report an int size through getSize.
 */
package uz.myid.android.sdk;

public interface SizedItem {
    int getSize();
}
