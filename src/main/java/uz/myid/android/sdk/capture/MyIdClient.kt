/*
 * Sends the caller to one of three screens and turns the result code they return into listener
 * callbacks. Each start method first stores the config with MyIdConfigHolder.applyConfig and only
 * then builds the intent. This order matters because getIntent reads the minimum age from that
 * holder, not from the config. Results come back through handleActivityResult, which forwards only
 * the result code to dispatchResultCode.
 */
package uz.myid.android.sdk.capture

import android.app.Activity
import android.content.Intent
import uz.myid.android.sdk.DateUtils4
import uz.myid.android.sdk.MyIdConfigHolder
import uz.myid.android.sdk.PassportDataValidator
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.presentation.auth.AuthScreen
import uz.myid.android.sdk.presentation.identification.FaceDetectionScreen
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class MyIdClient {
    private fun getIntent(
        activity: Activity,
        config: MyIdConfig,
    ): Intent {
        return when (config.entryType) {
            // A 32-character SDK hash goes straight to identification; otherwise the
            // date of birth and passport data decide whether the auth screen is needed.
            MyIdEntryType.AUTH -> if (
                try {
                    // The isEmpty test is already covered by length != 32. Any throw here also
                    // counts as a missing hash, which sends the flow on to the date and passport
                    // checks.
                    config.sdkHash.isEmpty() || config.sdkHash.length != 32
                } catch (e: Throwable) {
                    true
                }
            ) {
                // All four checks must hold, otherwise the auth screen opens. isValidDate runs
                // first, so the later date helpers are only reached for a date it accepts.
                if (DateUtils4.isValidDate(config.dateOfBirth)
                        && DateUtils4.isOlderThan(config.dateOfBirth, MyIdConfigHolder.minAge)
                        && DateUtils4.toIsoDate(config.dateOfBirth).isNotEmpty()
                        && PassportDataValidator.isValid(config.passportData)
                    ) Intent(activity, IdentificationScreen::class.java)
                    else Intent(activity, AuthScreen::class.java)
            } else {
                Intent(activity, IdentificationScreen::class.java)
            }

            MyIdEntryType.FACE -> Intent(activity, FaceDetectionScreen::class.java)
        }
    }

    fun startActivityForResult(
        activity: Activity,
        requestCode: Int,
        config: MyIdConfig,
    ) {
        MyIdConfigHolder.applyConfig(config)
        activity.startActivityForResult(getIntent(activity, config), requestCode)
    }

    fun createIntent(
        activity: Activity,
        config: MyIdConfig,
    ): Intent {
        MyIdConfigHolder.applyConfig(config)
        val
                intent = getIntent(activity, config)
        return intent
    }

    /**
     * The request code is not checked here, so callers must filter by it themselves.
     */
    fun handleActivityResult(
        resultCode: Int,
        listener: MyIdResultListener,
    ) {
        dispatchResultCode(resultCode, listener)
    }

}
