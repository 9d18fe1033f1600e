/*
 * Builds the two pieces a biometric check needs. createBiometricPrompt ties a BiometricPrompt to
 * the activity and relays every callback to a BiometricAuthListener. createPromptInfo describes
 * the dialog, and it is the value passed to the prompt's authenticate.
 */
package uz.myid.android.sdk

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Builds the AndroidX biometric prompt (weak biometrics) that the PIN screens show. */
object BiometricPromptUtils {

    /**
     * Callbacks run on the activity's main executor, so listeners may touch views directly.
     */
    fun createBiometricPrompt(activity: FragmentActivity, listener: BiometricAuthListener): BiometricPrompt =
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
                listener.onAuthenticationSucceeded(result)

            // Fires for a biometric that is read but rejected; the dialog stays open for another
            // try.
            override fun onAuthenticationFailed() = listener.onAuthenticationFailed()

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                listener.onAuthenticationError(errorCode, errString)
        })

    /**
     * Only BIOMETRIC_WEAK is allowed, with no device-credential fallback, so the builder requires
     * the negative button text set here.
     */
    fun createPromptInfo(activity: FragmentActivity): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.security_fingerprint))
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()
}
