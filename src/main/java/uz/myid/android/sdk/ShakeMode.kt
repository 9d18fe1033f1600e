package uz.myid.android.sdk

/** The action a shake opens, chosen in the shake settings and stored under its name. */
enum class ShakeMode {
    CLICK_PASS,
    CLICK_RADAR,
    QR_SCAN,
    INDOOR,
    TRANSFER,
    FAVORITE,
    BIG_CASHBACK;

    companion object {
        /** The stored key is the entry's name; null or an unknown key gives null. */
        fun from(key: String?): ShakeMode? = entries.firstOrNull { it.name == key }
    }
}
