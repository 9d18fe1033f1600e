/*
 * Empty abstract base class with no members.
 */
package uz.myid.android.sdk;

public abstract class BaseMarker5 {}
