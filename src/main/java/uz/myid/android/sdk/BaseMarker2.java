/*
 * Empty abstract base class that declares no members or behavior.
 */
package uz.myid.android.sdk;

public abstract class BaseMarker2 {
}
