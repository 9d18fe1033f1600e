/*
 * Empty final class that declares no fields, constructors or methods.
 */
package uz.myid.android.sdk;

public final class UnusedPlaceholder2 {}
