/*
 * Abstract class with no members, so subclasses inherit neither state nor behavior from it.
 */
package uz.myid.android.sdk;

public abstract class BaseEmptyHolder {
}
