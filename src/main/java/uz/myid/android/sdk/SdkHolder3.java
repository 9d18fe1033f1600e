/*
 * Empty final class with no members or behavior of its own.
 */
package uz.myid.android.sdk;

public final class SdkHolder3 {}
