/*
 * Marker interface: an Iterator with no members of its own.
 */
package uz.myid.android.sdk;

import java.util.Iterator;

public interface RawIterator extends Iterator {
}
