/*
 * Lists the home-screen features as enum constants. getEntries returns one shared EnumEntries
 * list, built from values() in declaration order.
 */
package uz.myid.android.sdk;

import kotlin.enums.EnumEntries;

public enum HomeFeature {
    FAST_OPERATIONS,
    NOTIFY,
    ADS,
    RAMADAN,
    CLIPBOARD,
    MENU_SERVICES,
    PAY_MOBILE,
    STORIES,
    FAVORITE_TRANSFER,
    NEARBY,
    FAVORITES,
    COMMUNAL,
    MY_HOME,
    MY_AUTO,
    MY_QR_CODE,
    RECENT_PAYS;

    private static final EnumEntries<HomeFeature> $ENTRIES = EnumEntriesFactory.of(values());

    public static EnumEntries<HomeFeature> getEntries() {
        return $ENTRIES;
    }
}
