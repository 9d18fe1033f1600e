/*
 * Empty final class declaring no fields or methods.
 */
package uz.myid.android.sdk;

public final class ReservedHolder {
}
