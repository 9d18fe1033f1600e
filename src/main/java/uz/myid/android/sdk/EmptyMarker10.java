/*
 * An abstract class with no members, so it offers nothing to call.
 */
package uz.myid.android.sdk;

public abstract class EmptyMarker10
{
}
