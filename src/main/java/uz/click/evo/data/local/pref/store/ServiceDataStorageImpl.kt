/*
 * Keeps cashback flags, highlight texts, cashback totals, a pinned web view URL and a Yandex Plus
 * record in SharedPreferences. Most properties are delegated to BooleanPreference or
 * StringPreference with a default and a key. yandexData is turned to and from JSON with Gson by
 * hand.
 */
package uz.click.evo.data.local.pref.store

import com.google.gson.Gson

import android.content.SharedPreferences

import uz.click.evo.data.local.dto.YandexPlusDto
import uz.click.evo.data.local.pref.dataTypes.BooleanPreference
import uz.click.evo.data.local.pref.dataTypes.StringPreference

class ServiceDataStorageImpl(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : ServiceDataStorage {

    /**
     * Cashback keys join PREFIX_KEY and the property name, so this one is stored as
     * "big_cashback_paymentBigCashback".
     */
    override var paymentBigCashback: Boolean by BooleanPreference(preferences, false, "$PREFIX_KEY" + "paymentBigCashback")
    override var indoorBigCashback: Boolean by BooleanPreference(preferences, false, "$PREFIX_KEY" + "indoorBigCashback")
    override var paymentBigCashbackHighlight: String by StringPreference(preferences, "%", "$PREFIX_KEY" + "paymentBigCashbackHighlight")
    override var indoorBigCashbackHighlight: String by StringPreference(preferences, "", "$PREFIX_KEY" + "indoorBigCashbackHighlight")
    override var currentMonthCashbackAmount: String by StringPreference(preferences, "0", "$PREFIX_KEY" + "currentMonthCashbackAmount")
    override var totalCashbackAmount: String by StringPreference(preferences, "0", "$PREFIX_KEY" + "totalCashbackAmount")
    /**
     * This key has no prefix, and no default is passed, so StringPreference's own default applies.
     */
    override var pinnedWebViewServiceUrl: String by StringPreference(preferences, key = "pinnedWebViewServiceUrl")

    override var yandexData: YandexPlusDto?
        get() {
            // A missing key reads as an empty string, which returns null without calling Gson.
            val json = preferences.getString("yandexData", "")
            return if (json.isNullOrEmpty()) null
            else gson.fromJson(json, YandexPlusDto::class.java)
        }
        set(dto) {
            // Gson writes a null dto as the text "null", which the getter parses back to null.
            preferences.edit().putString("yandexData", gson.toJson(dto)).apply()
        }

    companion object {
        const val PREFIX_KEY = "big_cashback_"
    }
}
