/*
 * Declares an empty abstract class with no fields or methods.
 */
package uz.myid.android.sdk;

public abstract class BaseTemplate {
}
