/*
 * Turns a finished screen's result code into a listener callback. handleActivityResult and the
 * launchers registered by takeUserResult all end in dispatchResultCode, so the mapping lives in
 * one place. For codes 100 and 103 the payload is read from MyIdConfigHolder instead of the
 * returned intent. If no payload is stored, the user is reported as exiting.
 */
@file:JvmName("MyIdResultKt")

package uz.myid.android.sdk.capture

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import uz.myid.android.sdk.ActivityResult
import uz.myid.android.sdk.ChooseAddressContract
import uz.myid.android.sdk.ErrorMapper
import uz.myid.android.sdk.MyIdConfigHolder

/**
 * Maps an SDK result code onto the [MyIdResultListener] callbacks:
 * 102 camera access denied, 20 blurry image, 103 stored error,
 * 100 stored result; anything else counts as the user leaving.
 */
fun dispatchResultCode(
    resultCode: Int,
    listener: MyIdResultListener
) {
    try {
        when (resultCode) {
            102 -> {
                // The language comes from the locale set by applyConfig. Anything other than en or
                // ru, even an empty language, gets the last message.
                val language = MyIdConfigHolder.locale.language
                listener.onError(
                    MyIdException(
                        when (language) {
                            "en" -> "Camera access denied"
                            "ru" -> "\u0414\u043e\u0441\u0442\u0443\u043f \u043a \u043a\u0430\u043c\u0435\u0440\u0435 \u0437\u0430\u043f\u0440\u0435\u0449\u0435\u043d"
                            else -> "Ilova uchun kameradan foydalanishga ruxsat berilmagan"
                        },
                        102
                    )
                )
            }

            20 -> {
                val language = MyIdConfigHolder.locale.language
                listener.onError(
                    MyIdException(
                        when (language) {
                            "en" -> "Bad or blurry image"
                            "ru" -> "\u0420\u0430\u0437\u043c\u044b\u0442\u0430\u044f \u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u044f"
                            else -> "Sur'atning sifati past yoki sur'at xira"
                        },
                        20
                    )
                )
            }

            103 -> {
                // Code 103 without a stored exception is treated as an exit, not an error.
                val error = MyIdConfigHolder.lastException
                if (error != null) {
                    listener.onError(error)
                } else {
                    listener.onUserExited()
                }
            }

            100 -> {
                val result = MyIdConfigHolder.lastResult
                if (result != null) {
                    listener.onSuccess(result)
                } else {
                    listener.onUserExited()
                }
            }

            else -> listener.onUserExited()
        }
    } catch (e: Throwable) {
        // Reached when any step above throws, including a listener callback. Code 100 retries the
        // stored result outside the try, so a second throw reaches the caller. Other codes report
        // the throwable's message through ErrorMapper.
        if (resultCode == 100) {
            val result = MyIdConfigHolder.lastResult
            if (result != null) {
                listener.onSuccess(result)
            } else {
                listener.onUserExited()
            }
        } else {
            listener.onError(ErrorMapper.createException(e.message, null))
        }
    }
}

/**
 * Only the result code is used; any data in the returned intent is ignored.
 */
private fun dispatchActivityResult(
    listener: MyIdResultListener,
    result: ActivityResult
) = dispatchResultCode(result.resultCode, listener)

/**
 * Registers a launcher whose result is delivered to [listener].
 */
fun Fragment.takeUserResult(listener: MyIdResultListener) = registerForActivityResult(ChooseAddressContract()) {
    // Like any registerForActivityResult call, takeUserResult must run before the fragment or
    // activity reaches STARTED, for example as a field initializer.
    dispatchActivityResult(listener, it)
}

/**
 * Activity counterpart of the [Fragment] overload.
 */
fun FragmentActivity.takeUserResult(listener: MyIdResultListener) = registerForActivityResult(ChooseAddressContract()) {
    dispatchActivityResult(listener, it)
}
