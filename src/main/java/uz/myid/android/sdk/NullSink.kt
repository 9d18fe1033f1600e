/*
 * Declares one shared EmptyMarker4 instance that adds no members.
 */
package uz.myid.android.sdk

object NullSink : EmptyMarker4
