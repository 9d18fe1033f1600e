/*
 * An empty final class with no fields, methods or declared constructors.
 */
package uz.myid.android.sdk;

public final class SdkPlaceholder2 {
}
