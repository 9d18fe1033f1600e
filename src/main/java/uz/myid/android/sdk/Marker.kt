/*
 * Declares an internal interface with no members, so it adds a type but no behaviour.
 */
package uz.myid.android.sdk

internal interface Marker
