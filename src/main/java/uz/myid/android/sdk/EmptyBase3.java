/*
 * Declares an empty abstract class, usable only as a supertype.
 */
package uz.myid.android.sdk;

public abstract class EmptyBase3 {
}
