/*
 * Declares the reactive operations of the personalize flow: Single results for one-shot calls and
 * Flowable streams for regions and wallet rates.
 */
package uz.click.evo.ui.personalize

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.enums.Gender
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.remote.response.auth.RegionResponse

interface PersonalizeInteractor {
    fun encryptPinForFingerprint(pin: String): Single<Boolean>
    /**
     * Only pinHash and language are required; the profile fields default to null and openWallet to
     * false.
     */
    fun registerUser(
        pinHash: String,
        name: String? = null,
        surname: String? = null,
        birthdate: Long? = null,
        regionCode: String? = null,
        gender: Gender? = null,
        language: String,
        openWallet: Boolean = false
    ): Single<Boolean>
    fun registerFCMToken(token: String): Single<Void>

    fun getRegions(): Flowable<List<RegionResponse>>
    fun getWalletRates(): Flowable<WalletRate>
    fun updateRate(): Single<Boolean>
}
