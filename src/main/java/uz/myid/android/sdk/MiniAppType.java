/*
 * Lists the mini-app kinds; getEntries returns one EnumEntries list built once from values()
 * instead of copying the array on each call.
 */
package uz.myid.android.sdk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MiniAppType {
    MY_FAMILY,
    MY_HOME,
    MY_AUTO,
    MY_GOV,
    CLICK_TRAVEL,
    CLICK_PEOPLE,
    CLICK_CURRENCY,
    CLICK_MONITORING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
