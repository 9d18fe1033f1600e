/*
 * Persists the fines amount and card types through SharedPreferences property delegates, each
 * under a fixed key.
 */
package uz.click.evo.data.local.pref.store

import android.content.SharedPreferences
import uz.click.evo.data.local.pref.dataTypes.BigDecimalPreference
import uz.click.evo.data.local.pref.dataTypes.StringPreference

class FinesStorageImpl(private val preferences: SharedPreferences) : FinesStorage {

    companion object {
        const val PREFIX_FINES = "fines_"

        const val PREFIX_FINES_BIG = "${PREFIX_FINES}big"
    }

    /**
     * The literal key equals PREFIX_FINES_BIG followed by amount.
     */
    override var amount by BigDecimalPreference(preferences, key = "fines_bigamount")
    override var cardTypes by StringPreference(preferences, key = "fines_cardTypes")
}
