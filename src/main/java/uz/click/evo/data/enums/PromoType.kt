/*
 * Lists promo kinds, each with a string code. No lookup from code to constant is declared for this
 * enum.
 */
package uz.click.evo.data.enums

enum class PromoType(val code: String) {
    PROMO_5k("PROMO5000"),
    CASHBACK_NOTIFY("cashback_notify"),
    STAY_HOME("stayhome"),
    FROM_HOME("click_from_home"),
    REVIEW_STATUS("review_status"),
    BIG_CASHBACK("bigcashback"),
    PROMO_UNKNOWN("PROMO_UNKNOWN")
}
