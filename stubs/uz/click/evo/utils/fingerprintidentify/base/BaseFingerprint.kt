// Stand-in for the copied fingerprint library's BaseFingerprint (see FingerprintIdentify): the
// listener its callers implement.
package uz.click.evo.utils.fingerprintidentify.base

abstract class BaseFingerprint {
    interface IdentifyListener {
        fun onSucceed()
        fun onNotMatch(availableTimes: Int)
        fun onFailed(isDeviceLocked: Boolean)
        fun onStartFailedByDeviceLocked()
    }
}
