/*
 * Final class with no fields or methods of its own.
 */
package uz.myid.android.sdk;

public final class EmptyHolder12 {
}
