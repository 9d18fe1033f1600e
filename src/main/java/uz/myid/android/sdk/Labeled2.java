/*
 * Contract for anything that can report a text label.
 */
package uz.myid.android.sdk;

public interface Labeled2 {
    String getLabel();
}
