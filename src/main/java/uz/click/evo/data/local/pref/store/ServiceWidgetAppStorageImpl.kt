/*
 * Stores four widget slots as strings in SharedPreferences, one key per slot. Reading a slot
 * decodes it with Gson into a Favourites when the text starts with the favorite marker, and into a
 * ServiceMerchant otherwise. If decoding throws, the slot is reset and null is returned. Writing
 * stores value.toString(), so the setFavorite calls build the marked JSON text first and pass that
 * string to the setter.
 */
package uz.click.evo.data.local.pref.store

import com.google.gson.Gson

import android.content.SharedPreferences

import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.entity.ServiceMerchant

class ServiceWidgetAppStorageImpl(private val preferences: SharedPreferences) :
    ServiceWidgetAppStorage {

    // Values prefixed with favoriteKey hold a Favourites, all others a ServiceMerchant
    private fun getFavoriteOrService(data: String?): Any? {
        // The safe call with == true sends null text to the ServiceMerchant branch. Gson returns
        // null for null or empty text, so an unset slot reads as null.
        return if (data?.startsWith(favoriteKey) == true)
            Gson().fromJson(data.removePrefix(favoriteKey), Favourites::class.java)
        else
            Gson().fromJson(data, ServiceMerchant::class.java)
    }


    override var widgetItemFirst: Any?
        get() {
            return try {
                getFavoriteOrService(preferences.getString("widgetItemFirst", ""))
            } catch (e: Exception) {
                // Resetting stores the text "null", which Gson later decodes to null, so a broken
                // value throws only once.
                widgetItemFirst = null
                null
            }
        }
        set(value) {
            preferences.edit().putString("widgetItemFirst", value.toString()).apply()
        }
    override var widgetItemTwo: Any?
        get() {
            return try {
                getFavoriteOrService(preferences.getString("widgetItemTwo", ""))
            } catch (e: Exception) {
                widgetItemTwo = null
                null
            }
        }
        set(value) {
            preferences.edit().putString("widgetItemTwo", value.toString()).apply()
        }
    override var widgetItemThree: Any?
        get() {
            return try {
                getFavoriteOrService(preferences.getString("widgetItemThree", ""))
            } catch (e: Exception) {
                widgetItemThree = null
                null
            }
        }
        set(value) {
            preferences.edit().putString("widgetItemThree", value.toString()).apply()
        }
    override var widgetItemFour: Any?
        get() {
            return try {
                getFavoriteOrService(preferences.getString("widgetItemFour", ""))
            } catch (e: Exception) {
                widgetItemFour = null
                null
            }
        }
        set(value) {
            preferences.edit().putString("widgetItemFour", value.toString()).apply()
        }

    override fun setFavoriteFirstItem(favourites: Favourites) {
        // Slot text becomes the marker followed by JSON, e.g. "favorite{...}"; if serializing
        // fails the slot is cleared instead.
        widgetItemFirst = try {
            favoriteKey + Gson().toJson(favourites)
        } catch (e: Exception) {
            null
        }
    }

    override fun setFavoriteTwoItem(favourites: Favourites) {
        widgetItemTwo = try {
            favoriteKey + Gson().toJson(favourites)
        } catch (e: Exception) {
            null
        }
    }

    override fun setFavoriteThreeItem(favourites: Favourites) {
        widgetItemThree = try {
            favoriteKey + Gson().toJson(favourites)
        } catch (e: Exception) {
            null
        }
    }

    override fun setFavoriteFourItem(favourites: Favourites) {
        widgetItemFour = try {
            favoriteKey + Gson().toJson(favourites)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Changing this marker makes slots saved with the old one decode as ServiceMerchant.
         */
        private const val favoriteKey = "favorite"
    }
}
