/*
 * Declares a checked Throwable subclass with no members of its own.
 */
package uz.myid.android.sdk;

public final class SdkException3 extends Throwable {
}
