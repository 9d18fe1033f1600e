/*
 * Empty final class with no fields or methods to carry state.
 */
package uz.myid.android.sdk;

public final class SdkPlaceholder {
}
