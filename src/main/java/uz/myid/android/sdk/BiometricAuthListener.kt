package uz.myid.android.sdk

import androidx.biometric.BiometricPrompt

/** What a biometric prompt made by BiometricPromptUtils reports back. */
interface BiometricAuthListener {
    fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult)
    fun onAuthenticationFailed()
    fun onAuthenticationError(errorCode: Int, errString: CharSequence)
}
