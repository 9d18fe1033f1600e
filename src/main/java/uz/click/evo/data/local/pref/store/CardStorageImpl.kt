/*
 * Stores card flags as SharedPreferences booleans keyed by a prefix joined directly to the card
 * id, and both per-card flags read as true when unset. The show and hide pair, like the two
 * take-in-sum methods, write the same key with opposite values.
 */
package uz.click.evo.data.local.pref.store

import android.content.SharedPreferences
import uz.click.evo.data.local.pref.dataTypes.BooleanPreference

class CardStorageImpl(private val preferences: SharedPreferences) : CardStorage {

    override var balanceVisible by BooleanPreference(preferences, true)

    override fun cardBalanceVisible(cardId: Long): Boolean {
        // For card 42 the key is visibile_card_42.
        return preferences.getBoolean("$PREFEX_CARD_VISIBILITY$cardId", true)
    }

    override fun hideCardBalance(cardId: Long) {
        preferences.edit().putBoolean("$PREFEX_CARD_VISIBILITY$cardId", false).apply()
    }

    override fun showCardBalance(cardId: Long) {
        preferences.edit().putBoolean("$PREFEX_CARD_VISIBILITY$cardId", true).apply()
    }

    //in sum balance

    override fun cardTakeInSumBalance(cardId: Long): Boolean {
        // There is no separator here: card 42 gives the key PREFEX_TAKE_IN_SUM_BALANCE42.
        return preferences.getBoolean("${PREFEX_TAKE_IN_SUM_BALANCE}$cardId", true)
    }

    override fun takeInSumBalance(cardId: Long) {
        preferences.edit().putBoolean("${PREFEX_TAKE_IN_SUM_BALANCE}$cardId", true).apply()
    }

    override fun takeNotInSumBalance(cardId: Long) {
        preferences.edit().putBoolean("${PREFEX_TAKE_IN_SUM_BALANCE}$cardId", false).apply()
    }

    companion object {
        const val PREFEX_CARD_VISIBILITY = "visibile_card_"
        const val PREFEX_TAKE_IN_SUM_BALANCE = "PREFEX_TAKE_IN_SUM_BALANCE"
    }
}
