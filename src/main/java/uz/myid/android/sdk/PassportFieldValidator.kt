/*
 * Checks the passport or PINFL text in the auth screen's state and shows a localized error in one
 * of the screen's text views. Each call reads the current AuthState and picks the message of the
 * first failing rule, or an empty string when no rule fails. It then writes that message to the
 * view and sets the view's visibility.
 */
package uz.myid.android.sdk


import android.widget.TextView
import java.util.regex.Pattern
import uz.myid.android.sdk.presentation.auth.AuthScreen

internal class PassportFieldValidator(private val screen: AuthScreen) : Function1<Boolean, Unit> {

    /**
     * The language is read from MyIdConfigHolder on every call, so a locale change takes effect at
     * the next check.
     */
    override fun invoke(isBtnClick: Boolean) {
        // The cast throws ClassCastException if the view model's state is not an AuthState.
        val value = screen.viewModel.uiState.value as AuthState
        // An id starting with neither a digit nor a letter, such as "-12", gets no message unless
        // it has 14 characters, in which case it must still pass isValidPinfl. A 14-digit id that
        // passes isValidPinfl also gets no message.
        val id = value.passportData
        // Empty input is checked first. Input starting with a digit must have 14 characters. A
        // 14-character id must pass isValidPinfl. An id starting with a letter must have 9
        // characters and match two Latin letters plus seven digits, e.g. "AB1234567". A pattern
        // failure counts as a mismatch. Languages other than "en" and "ru" get the third text.
        val generateMessage =
            if (id.isEmpty()) when (MyIdConfigHolder.locale.language) {
                "en" -> "Passport field should not be empty"
                "ru" -> "\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u0441\u0435\u0440\u0438\u044e \u0438 \u043d\u043e\u043c\u0435\u0440 \u043f\u0430\u0441\u043f\u043e\u0440\u0442\u0430/ID \u043a\u0430\u0440\u0442\u044b \u0438\u043b\u0438 \u041f\u0418\u041d\u0424\u041b"
                else -> "Pasport/ID- karta seriyasi va raqamini yoki JSHSHIRni kiriting"
            }
            else if (id.firstOrNull()?.isDigit() == true && id.length != 14) when (MyIdConfigHolder.locale.language) {
                "en" -> "Either passport (9 characters) or PINFL (14 characters) should be entered"
                "ru" -> "\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430 \u0432\u0432\u0435\u0434\u0438\u0442\u0435 \u0440\u0435\u043a\u0432\u0438\u0437\u0438\u0442\u044b \u043f\u0430\u0441\u043f\u043e\u0440\u0442\u0430 (9 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432), \u043b\u0438\u0431\u043e \u041f\u0418\u041d\u0424\u041b (14 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432)"
                else -> "Iltimos pasport ma'lumotlarini (9 belgi) yoki JSHSHIRni (14 belgi) kiriting"
            }
            else if (id.length == 14 && PinflValidator.isValidPinfl(id).not()) when (MyIdConfigHolder.locale.language) {
                "en" -> "Incorrect PINFL"
                "ru" -> "\u041d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 \u041f\u0418\u041d\u0424\u041b"
                else -> "JSHSHIR noto'g'ri"
            }
            else if (id.firstOrNull()?.isLetter() == true && id.length != 9) when (MyIdConfigHolder.locale.language) {
                "en" -> "Either passport (9 characters) or PINFL (14 characters) should be entered"
                "ru" -> "\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430 \u0432\u0432\u0435\u0434\u0438\u0442\u0435 \u0440\u0435\u043a\u0432\u0438\u0437\u0438\u0442\u044b \u043f\u0430\u0441\u043f\u043e\u0440\u0442\u0430 (9 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432), \u043b\u0438\u0431\u043e \u041f\u0418\u041d\u0424\u041b (14 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432)"
                else -> "Iltimos pasport ma'lumotlarini (9 belgi) yoki JSHSHIRni (14 belgi) kiriting"
            }
            else if (id.firstOrNull()?.isLetter() == true &&
                runCatching { Pattern.compile("[a-zA-Z]{2}[0-9]{7}").matcher(id).matches() }
                    .getOrNull() != true
            ) when (MyIdConfigHolder.locale.language) {
                "en" -> "Incorrect passport series and number"
                "ru" -> "\u041d\u0435\u0432\u0435\u0440\u043d\u0430\u044f \u0441\u0435\u0440\u0438\u044f \u0438 \u043d\u043e\u043c\u0435\u0440 \u043f\u0430\u0441\u043f\u043e\u0440\u0442\u0430"
                else -> "Pasport seriya va raqami noto'g'ri"
            }
            else ""
        // The error shows only when the check did not come from the button and a message exists.
        // The text is set either way, so an empty string clears any earlier error.
        ViewUtils.setVisible(screen.spareViewA.value as TextView, !isBtnClick && generateMessage.isNotEmpty())
        (screen.spareViewA.value as TextView).text = generateMessage
    }
}
