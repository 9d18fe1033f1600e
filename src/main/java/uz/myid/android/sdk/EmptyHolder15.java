/*
 * Declares an empty final class with no members of its own.
 */
package uz.myid.android.sdk;

public final class EmptyHolder15 {
}
