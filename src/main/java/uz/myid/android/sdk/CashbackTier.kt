/*
 * Maps tier codes to enum values, and findByCode falls back to DEFAULT for any code that matches
 * none of them.
 */
package uz.myid.android.sdk

enum class CashbackTier(val code: String) {

    DEFAULT("default"),
    BIG("bigcashback"),
    PREMIUM("premium");

    companion object {
        fun findByCode(code: String): CashbackTier {
            return values().find { it.code == code } ?: DEFAULT
        }
    }
}
