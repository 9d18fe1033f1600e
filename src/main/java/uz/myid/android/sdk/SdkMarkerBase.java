/*
 * Empty abstract class with no members; it acts only as a type.
 */
package uz.myid.android.sdk;

public abstract class SdkMarkerBase {
}
