/*
 * Declares a final class with no fields and no methods.
 */
package uz.myid.android.sdk;

public final class EmptyHolder {
}
