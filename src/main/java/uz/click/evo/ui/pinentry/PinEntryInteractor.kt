/*
 * Declares the operations the pin-entry screen needs as RxJava streams: refreshing cards, pin
 * authentication, clock sync, language change, fingerprint pin encryption, data wipe, card
 * counting and update checks.
 */
package uz.click.evo.ui.pinentry

import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.enums.UpdateLevel

interface PinEntryInteractor {
    fun updateCardsBeforeOpenMainScreen(): Single<Boolean>

    fun auth(pinHash: String): Single<String>

    fun syncTime(dateTime: Long): Single<Boolean>

    fun updateLanguage(lang: String): Flowable<Response<Void>>

    fun encryptPinForFingerprint(pin: String): Single<Boolean>

    fun clearAllData(): Single<Boolean>

    fun getActiveCardsCountWithoutWallet(): Single<Int>

    fun checkUpdateLevel(): Single<UpdateLevel>
}
