/*
 * Empty abstract base type with no members or behavior.
 */
package uz.myid.android.sdk;

public abstract class PlaceholderBase {}
