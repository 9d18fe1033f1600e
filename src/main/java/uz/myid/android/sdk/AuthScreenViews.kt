/*
 * Small function objects that each hold the AuthScreen and act on it: they look up its views,
 * supply its view-model store, factory and creation extras, handle the continue tap and passport
 * input, and pass back a child screen's result. The continue tap reads the view model's current
 * AuthState, stores the passport and date in MyIdConfigHolder, and only then starts
 * IdentificationScreen through the screen's resultLauncher. When that screen ends, ResultCallback6
 * copies its result onto AuthScreen and closes it.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import uz.myid.android.sdk.presentation.auth.AuthScreen
import uz.myid.android.sdk.presentation.identification.IdentificationScreen
import uz.myid.android.sdk.ui.component.ButtonView
import uz.myid.android.sdk.ui.component.InputView

/** AuthScreen's view look-ups, view-model sources, continue action and result hand-back. */

class RootLayoutInitializer(private val screen: AuthScreen) : () -> LinearLayout {
    /**
     * Each invoke looks the view up again by id, so these lookups work only once the screen's
     * layout containing that id is set.
     */
    override fun invoke(): LinearLayout = screen.findViewById(R.id.contentParent)
}

class LogoInitializer(private val screen: AuthScreen) : () -> ImageView {
    override fun invoke(): ImageView = screen.findViewById(R.id.imgOrgLogo)
}

class PinInputInitializer(private val screen: AuthScreen) : () -> InputView {
    override fun invoke(): InputView = screen.findViewById(R.id.inputPassport)
}

/** The passport field's error text. */
class SpareViewAInitializer(private val screen: AuthScreen) : () -> TextView {
    override fun invoke(): TextView = screen.findViewById(R.id.tvErrorPassport)
}

/** The date of birth's error text. */
class SpareViewBInitializer(private val screen: AuthScreen) : () -> TextView {
    override fun invoke(): TextView = screen.findViewById(R.id.tvErrorDob)
}

class NonResidentCheckBoxInitializer(private val screen: AuthScreen) : () -> CheckBox {
    override fun invoke(): CheckBox = screen.findViewById(R.id.residencyCheckbox)
}

class ContinueButtonInitializer(private val screen: AuthScreen) : () -> ButtonView {
    override fun invoke(): ButtonView = screen.findViewById(R.id.btnContinue)
}

class ViewModelStoreProvider(private val screen: AuthScreen) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = screen.viewModelStore
}

class ViewModelFactoryProvider(private val screen: AuthScreen) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = screen.defaultViewModelProviderFactory
}

class CreationExtrasProvider(private val screen: AuthScreen) : () -> CreationExtras {
    override fun invoke(): CreationExtras = screen.defaultViewModelCreationExtras
}

/** The screen opened from AuthScreen ended: AuthScreen ends with the same result. */
class ResultCallback6(private val screen: AuthScreen) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The result code and data are passed on unchanged, whether the child screen succeeded or
        // was cancelled.
        screen.setResult(result.resultCode, result.data)
        screen.finish()
    }
}

/**
 * Continue: with a valid form the entered document and date go to MyIdConfigHolder and
 * identification starts; otherwise both fields show their errors.
 */
class ContinueClickListener(private val screen: AuthScreen) : () -> Unit {
    override fun invoke() {
        // The state is read once here; the cast assumes the view model's state is an AuthState.
        val state = screen.viewModel.uiState.value as AuthState
        if (state.enabled) {
            // Both values are stored before the launch, so they are already in place when
            // identification starts.
            MyIdConfigHolder.passportData = state.passportData
            MyIdConfigHolder.dateOfBirth = state.dateOfBirth
            screen.resultLauncher.launch(Intent(screen, IdentificationScreen::class.java))
        } else {
            // Passing false to both validators shows each field's error, and nothing is launched.
            PassportFieldValidator(screen).invoke(false)
            DateOfBirthErrorListener(screen).invoke(false)
        }
    }
}

/** The passport/PINFL mask changed: the form takes the value; a completed new value leaves the field. */
class PinInputValidationListener(private val screen: AuthScreen) : (Boolean, String) -> Unit {
    override fun invoke(completed: Boolean, value: String) {
        // The previous value is read before onEvent replaces it, so the check below compares old
        // against new: a completed "AA1234567" typed over "AA123456" clears focus, while the same
        // completed value arriving again keeps focus.
        val current = (screen.viewModel.uiState.value as AuthState).passportData
        screen.viewModel.onEvent(ChangePassportData(value))
        if (value != current && completed) {
            (screen.pinInput.value as InputView).clearFocus()
        }
    }
}
