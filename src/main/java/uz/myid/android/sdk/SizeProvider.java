/*
 * Supplies a width as a float through its one method.
 */
package uz.myid.android.sdk;

public interface SizeProvider {
    float getWidth();
}
