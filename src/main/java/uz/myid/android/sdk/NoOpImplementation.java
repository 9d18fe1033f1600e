/*
 * Implements EmptyContract and adds no members of its own.
 */
package uz.myid.android.sdk;

public final class NoOpImplementation implements EmptyContract {
}
