/*
 * Read-only view of a result: its items, its title and a readiness flag.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface ResultSnapshot {
    List getItems();

    String getTitle();

    boolean isReady();
}
