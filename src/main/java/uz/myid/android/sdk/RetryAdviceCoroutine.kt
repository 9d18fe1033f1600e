package uz.myid.android.sdk

import android.view.View
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Updates the advice view with the time left until the next attempt,
 * or shows the try again button once an attempt is possible.
 */
fun retryAdviceCoroutine(screen: IdentificationScreen): suspend (RetryState) -> Unit = { data ->
    val wait = data.waitSeconds
    if (data.isBlocked || wait <= 0) {
        screen.adviceView.apply {
            // Any language other than en or ru falls back to the Uzbek text.
            adviceThird.text = when (MyIdConfigHolder.locale.language) {
                "en" -> "You can try again now"
                "ru" -> "Вы снова можете попробовать сейчас"
                else -> "Qayta urinib ko'rishingiz mumkin"
            }

            buttonTryAgain.visibility = View.VISIBLE
            // Sent on every blocked or finished-wait update, so the view model may receive it more than once.
            screen.viewModel.onEvent(RetryAvailableEvent)
        }
    } else {
        val waitString = wait.formatDuration()
        screen.adviceView.apply {
            // Hidden while a wait is pending, so a retry cannot be started early.
            buttonTryAgain.visibility = View.GONE
            adviceThird.run {
                ViewUtils.setTextAndDescription(
                    this,
                    when (MyIdConfigHolder.locale.language) {
                        "en" -> "You can try again in $waitString"
                        "ru" -> "Вы снова можете попробовать через $waitString"
                        else -> "$waitString dan keyin qayta urinib ko'rishingiz mumkin"
                    },
                    waitString
                )
            }
        }
    }
}
