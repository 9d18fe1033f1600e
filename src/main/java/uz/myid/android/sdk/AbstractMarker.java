/*
 * Empty abstract class with no members; subclasses gain only its type.
 */
package uz.myid.android.sdk;

public abstract class AbstractMarker {
}
