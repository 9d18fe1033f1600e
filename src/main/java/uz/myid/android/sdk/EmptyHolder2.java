/*
 * Declares an empty final class that holds no state or behavior.
 */
package uz.myid.android.sdk;

public final class EmptyHolder2 {}
