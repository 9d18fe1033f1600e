/*
 * Empty final class with no members or behavior.
 */
package uz.myid.android.sdk;

public final class Placeholder13 {}
