/*
 * Abstract class with no members, usable only as a base type.
 */
package uz.myid.android.sdk;

public abstract class EmptyBase4 {
}
