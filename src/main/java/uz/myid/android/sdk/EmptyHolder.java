/*
 * Empty final class with no members beyond the default constructor.
 */
package uz.myid.android.sdk;

public final class EmptyHolder {
}
