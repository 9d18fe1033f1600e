/*
 * Maps each promo type to its string code, with PROMO_UNKNOWN as the second constant.
 */
package uz.click.evo.ui.promo.data

enum class PromoType(val code : String) {
    PROMO_5k("PROMO5000"),
    PROMO_UNKNOWN("PROMO_UNKNOWN");
}
