/*
 * Describes a measured grid layout: its size, key-to-index map, release hook and optional
 * placement callback.
 */
package uz.myid.android.sdk;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface GridLayoutInfo {
    void release();

    int getWidth();

    int getHeight();

    Map getKeyIndexMap();

    /**
     * Implementations have no placement callback unless they override this.
     */
    default Function1 getPlacementCallback() {
        return null;
    }
}
