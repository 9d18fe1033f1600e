/*
 * Lists two card themes, each carrying a short string code that getAbbr returns.
 */
package uz.myid.android.sdk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CardTheme {
    BLUE("blue"),
    GOLD("gold");

    /**
     * Built once from values() when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String abbr;

    CardTheme(String abbr) {
        this.abbr = abbr;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getAbbr() {
        return this.abbr;
    }
}
