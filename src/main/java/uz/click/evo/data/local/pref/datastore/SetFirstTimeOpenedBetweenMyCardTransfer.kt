/*
 * Records as a Boolean whether the transfer between the user's own cards was opened for the first
 * time.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun setFirstTimeOpenedBetweenMyCardTransfer(prefs: MutablePreferences, value: Boolean) {
    prefs[UserDetailDataStoreImpl.FIRST_TIME_OPENED_BETWEEN_MY_CARD_TRANSFER_KEY] = value
}
