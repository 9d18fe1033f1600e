/*
 * Declares PIN checking and PIN changing as single-value reactive calls.
 */
package uz.click.evo.ui.pinchanger

import io.reactivex.Single

interface PinChangerInteractor {
    fun auth(pin: String): Single<Boolean>
    fun changePin(currentPin: String, newPin: String): Single<Boolean>
}
