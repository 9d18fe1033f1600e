/*
 * Empty abstract class with no members.
 */
package uz.myid.android.sdk;

public abstract class AbstractPlaceholder3 {
}
