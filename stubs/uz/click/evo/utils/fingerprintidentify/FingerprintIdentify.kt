// Stand-in for the fingerprint library copied into uz.click.evo.utils.fingerprintidentify (served by
// no registry): no fingerprint hardware here, so it reports none and never starts identifying.
package uz.click.evo.utils.fingerprintidentify

import android.content.Context
import uz.click.evo.utils.fingerprintidentify.base.BaseFingerprint

class FingerprintIdentify(private val context: Context) {
    val isHardwareEnable: Boolean get() = false
    val isRegisteredFingerprint: Boolean get() = false
    val isFingerprintEnable: Boolean get() = false

    fun init() {}

    fun startIdentify(maxAvailableTimes: Int, listener: BaseFingerprint.IdentifyListener?) {}

    fun cancelIdentify() {}
}
