/*
 * Declares an empty abstract base class with no fields or methods.
 */
package uz.myid.android.sdk;

public abstract class BaseUnit {
}
