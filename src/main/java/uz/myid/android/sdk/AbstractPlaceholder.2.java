/*
 * Empty abstract class with no members, so subclasses inherit nothing from it.
 */
package uz.myid.android.sdk;

public abstract class AbstractPlaceholder {
}
