/*
 * Empty final class with no fields, methods or behavior.
 */
package uz.myid.android.sdk;

public final class UnusedPlaceholder {
}
