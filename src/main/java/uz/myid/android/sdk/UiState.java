/*
 * Six screen result states, serializable; the static initializer builds an EnumEntries list from
 * values() once, and getEntries returns that same cached list on every call.
 */
package uz.myid.android.sdk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.io.Serializable;

public enum UiState implements Serializable {
    SUCCESS,
    ERROR,
    LOADING,
    SUCCESS_FRIEND_REQUEST,
    UNKNOWN_STATUS,
    PREMIUM_SUBSCRIBED;

    private static final EnumEntries $ENTRIES;

    static {
        EnumEntries enumEntries;
        enumEntries = EnumEntriesKt.enumEntries(values());
        $ENTRIES = enumEntries;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
