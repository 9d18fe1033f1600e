/*
 * Declares an empty final class, which no class can extend.
 */
package uz.myid.android.sdk;

public final class EmptyMarker9 {}
