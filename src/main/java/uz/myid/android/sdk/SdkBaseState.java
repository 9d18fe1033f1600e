/*
 * Declares an empty abstract base type with no fields or methods.
 */
package uz.myid.android.sdk;

public abstract class SdkBaseState {
}
