/*
 * Declares a marker interface with no members.
 */
package uz.myid.android.sdk;

public interface EmptyContract {}
