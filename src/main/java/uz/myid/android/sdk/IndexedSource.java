/*
 * Source that exposes an item count and a raw, untyped list of entries.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface IndexedSource {
    int getCount();
    List getEntries();
}
