/*
 * Declares device registration, SMS-code confirmation and time sync as Singles, plus an IVR call.
 */
package uz.click.evo.ui.auth

import io.reactivex.Single

interface AuthInteractor {

    fun registerDevice(phoneNumber: String, imei: String): Single<Boolean>
    fun confirmDevice(smsCode: String): Single<String>
    fun callIVR()
    fun syncTime(dateTime: Long): Single<Boolean>
}
