/*
 * Empty final class with no members beyond the implicit no-argument constructor.
 */
package uz.myid.android.sdk;

public final class Placeholder {
}
