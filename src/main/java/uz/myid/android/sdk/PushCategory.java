/*
 * Enumerates push categories, each carrying a fixed code string exposed through getCode.
 */
package uz.myid.android.sdk;

public enum PushCategory {
    PROMO_5k("PROMO5000"),
    CASHBACK_NOTIFY("cashback_notify"),
    STAY_HOME("stayhome"),
    FROM_HOME("click_from_home"),
    REVIEW_STATUS("review_status"),
    BIG_CASHBACK("bigcashback"),
    PROMO_UNKNOWN("PROMO_UNKNOWN");

    private final String code;
    /**
     * Built once from values() when the enum class initializes, so getEntries returns the same
     * object on every call.
     */
    private static final id9 ENTRIES = jd9.a(values());

    PushCategory(String code) {
        this.code = code;
    }

    public static id9 getEntries() {
        return ENTRIES;
    }

    public final String getCode() {
        return this.code;
    }
}
