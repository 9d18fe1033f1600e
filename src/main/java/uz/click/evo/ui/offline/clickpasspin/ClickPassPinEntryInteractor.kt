/*
 * Rx contract for PIN entry: fingerprint PIN storage, PIN-hash sign-in and wiping stored data.
 */
package uz.click.evo.ui.offline.clickpasspin

import io.reactivex.Single

interface ClickPassPinEntryInteractor {
    fun encryptPinForFingerprint(pin: String): Single<Boolean>

    fun auth(pinHash: String): Single<String>

    fun clearAllData(): Single<Boolean>
}
