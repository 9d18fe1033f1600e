/*
 * Empty abstract class with no members, so it carries no state or behaviour.
 */
package uz.myid.android.sdk;

public abstract class AbstractPlaceholder {
}
