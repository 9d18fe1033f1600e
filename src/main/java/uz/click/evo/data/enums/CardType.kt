/*
 * Converts card codes to CardType constants and turns a constant into a label for display. Both
 * VISA constants share the label "VISA", and the wallet label comes from string resources.
 */
package uz.click.evo.data.enums

import android.content.Context
import uz.click.evo.R

enum class CardType(val code: String) {
    UZCARD("SMARTV"), HUMO("HUMO"), CLICK_WALLET("WALLET"), VISASUM("AGRVISASUM"), VISAUSD("AGRVISAUSD"),UNKNOWN("");

    companion object {
        /**
         * Exact, case-sensitive match on code. Codes that match no constant return UNKNOWN.
         */
        fun findByCode(code: String): CardType {
            CardType.values().forEach {
                if (it.code == code) return it
            }
            return UNKNOWN
        }

        /**
         * A null cardType or UNKNOWN returns an empty string. The context is read only for
         * CLICK_WALLET.
         */
        fun getDisplayName(context: Context, cardType: CardType?): String {
            var buttonText = ""
            when(cardType){
                UZCARD -> buttonText = "UZCARD"
                HUMO -> buttonText = "HUMO"
                CLICK_WALLET -> buttonText = context.getString(R.string.click_wallet_data)
                VISASUM -> buttonText = "VISA"
                VISAUSD -> buttonText = "VISA"
                else -> {}
            }
            return buttonText
        }
    }
}
