/*
 * Declares an empty sealed root; subclasses must live in this module and package.
 */
package uz.myid.android.sdk

sealed class EmptyBase2
