/*
 * Marker interface joining Set, MutableSetLike and the Kotlin mapped-type marker.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Set;

public interface ExtendedSet extends Set, MutableSetLike, KMappedMarker {
}
