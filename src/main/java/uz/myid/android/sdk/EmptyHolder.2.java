/*
 * Declares an abstract class with no members or behavior.
 */
package uz.myid.android.sdk;

public abstract class EmptyHolder {
}
