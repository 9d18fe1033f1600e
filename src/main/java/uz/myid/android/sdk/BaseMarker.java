/*
 * Declares an empty abstract class with no members to extend.
 */
package uz.myid.android.sdk;

public abstract class BaseMarker {}
