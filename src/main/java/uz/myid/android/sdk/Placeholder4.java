/*
 * Empty final class with no members, state or behaviour.
 */
package uz.myid.android.sdk;

public final class Placeholder4 {}
