/*
 * Builds a localized error for the date-of-birth field each time the focus callback fires, then
 * shows it under the field only after focus leaves. The checks run in a fixed order, and the first
 * failing one decides the message: empty, then bad format, then below MyIdConfigHolder.minAge.
 */
package uz.myid.android.sdk

import android.widget.TextView
import uz.myid.android.sdk.presentation.auth.AuthScreen

internal class DateOfBirthErrorListener(private val screen: AuthScreen) : Function1<Boolean, Unit> {

    override operator fun invoke(hasFocus: Boolean) {
        // The screen's UI state must be an AuthState, or this cast throws.
        val state = screen.viewModel.uiState.value as AuthState
        val dateOfBirth = state.dateOfBirth
        val isEmpty = dateOfBirth.isEmpty()
        val errorText = if (isEmpty) {
            // "en" and "ru" get their own strings, and any other language gets the third. For
            // example, an empty date with locale "en" yields "Date of birth should not be empty".
            if (MyIdConfigHolder.locale.language == "en") {
                "Date of birth should not be empty"
            } else if (MyIdConfigHolder.locale.language == "ru") {
                "Укажите дату рождения"
            } else "Tug'ilgan sanani kiriting"
        } else if (!DateUtils4.isValidDate(dateOfBirth)) {
            if (MyIdConfigHolder.locale.language == "en") {
                "Incorrect format of date of birth"
            } else if (MyIdConfigHolder.locale.language == "ru") {
                "Неверный формат даты рождения"
            } else "Tug'ilgan sana formati noto'g'ri"
        } else if (!DateUtils4.isOlderThan(dateOfBirth, MyIdConfigHolder.minAge)) {
            if (MyIdConfigHolder.locale.language == "en") {
                "Users under age of ${MyIdConfigHolder.minAge} cannot use this service"
            } else if (MyIdConfigHolder.locale.language == "ru") {
                "Пользователи младше ${MyIdConfigHolder.minAge} лет не могут воспользоваться сервисом"
            } else "${MyIdConfigHolder.minAge} yoshdan kichik foydalanuvchilar xizmatdan foydalana olmaydi"
        } else ""
        // The text is set even while hidden, so a focused field keeps its message ready but does
        // not show it. A valid date gives an empty string, which hides the view.
        ViewUtils.setVisible(screen.spareViewB.value as TextView, !hasFocus && errorText.isNotEmpty())
        (screen.spareViewB.value as TextView).text = errorText
    }
}
