/*
 * Contract for objects that can report a string identifier through getIdentifier.
 */
package uz.myid.android.sdk;

public interface Identifiable {
   String getIdentifier();
}
