/*
 * Final class without fields or methods, so instances carry no state.
 */
package uz.myid.android.sdk;

public final class EmptyPlaceholder {
}
