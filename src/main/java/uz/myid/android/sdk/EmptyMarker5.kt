/*
 * Declares a class with no members, fields or behaviour of its own.
 */
package uz.myid.android.sdk

class EmptyMarker5
