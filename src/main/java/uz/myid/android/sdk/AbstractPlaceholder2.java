/*
 * Declares a public abstract class with no members or behavior.
 */
package uz.myid.android.sdk;

public abstract class AbstractPlaceholder2 {}
