/*
 * Empty final class that declares no fields or methods.
 */
package uz.myid.android.sdk;

public final class PlaceholderHolder {
}
