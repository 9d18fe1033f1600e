/*
 * Abstract class with no members, adding nothing beyond what Object provides.
 */
package uz.myid.android.sdk;

public abstract class EmptyBase {}
