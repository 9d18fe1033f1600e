/*
 * Enumerates card kinds, each pairing a short code with a type label.
 */
package uz.myid.android.sdk

public enum class CardType(val code: String, val type: String = "") {
    UZCARD("SMARTV", "uzcard"),
    HUMO("HUMO", "humo"),
    CLICK_WALLET("WALLET", "wallet"),
    VISA("VISA", "visa"),
    ATTO("ATTO", "atto"),
    MC("MC", "master"),
    UNKNOWN("");

    companion object {
        fun findByCode(code: String): CardType {
            // The match is exact and case-sensitive: "MC" yields MC, but "master" or any unlisted
            // code yields UNKNOWN.
            return values().find { it.code == code } ?: UNKNOWN
        }
    }
}
