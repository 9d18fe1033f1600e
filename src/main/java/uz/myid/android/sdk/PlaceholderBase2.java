/*
 * Empty abstract class that declares no fields, methods or behavior.
 */
package uz.myid.android.sdk;

public abstract class PlaceholderBase2 {
}
