/*
 * Turns an arbitrary value into a string through one method.
 */
package uz.myid.android.sdk;

public interface ValueFormatter {
   String format(Object value);
}
