/*
 * Lets an implementer expose a string label through a single getter.
 */
package uz.myid.android.sdk;

public interface Labeled {
    String getLabel();
}
