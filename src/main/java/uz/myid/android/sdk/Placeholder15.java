/*
 * Final class with no fields or methods.
 */
package uz.myid.android.sdk;

public final class Placeholder15 {
}
