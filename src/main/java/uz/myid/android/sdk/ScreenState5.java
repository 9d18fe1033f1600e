/*
 * Exposes a screen's items, its first item and its latest entry.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface ScreenState5 {
    ScreenItem getFirstItem();

    List getItems();

    LatestEntry getLatest();
}
