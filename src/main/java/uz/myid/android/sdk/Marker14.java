/*
 * Annotation type with no members; it carries no values.
 */
package uz.myid.android.sdk;

public @interface Marker14 {
}
