/*
 * Empty final class with no fields or methods.
 */
package uz.myid.android.sdk;

public final class Placeholder6 {
}
