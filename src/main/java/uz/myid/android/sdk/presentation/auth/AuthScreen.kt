/*
 * Shows a sign-in form, but only if MyIdConfigHolder has a non-empty client ID, client hash and
 * client hash ID; otherwise it finishes at once with result code 103. Every label takes its text
 * from the locale language: "en", "ru", or any other value, which falls through to the third
 * string. MyIdConfigHolder holds the shared state. Its residency settings choose the title, hint,
 * mask and helper text of the first input field, and the non-resident checkbox writes
 * residentConfirmed back and refreshes the helper text. After the fields are wired, a
 * lifecycle-bound coroutine starts collecting state for the screen.
 */
package uz.myid.android.sdk.presentation.auth

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.myid.android.sdk.ActivityCImpl
import uz.myid.android.sdk.MyIdConfigHolder
import uz.myid.android.sdk.AuthDobLookup
import uz.myid.android.sdk.AuthStateCollector
import uz.myid.android.sdk.BackButtonFinder
import uz.myid.android.sdk.BaseActivity4
import uz.myid.android.sdk.ContinueButtonInitializer
import uz.myid.android.sdk.ContinueClickListener
import uz.myid.android.sdk.CreationExtrasProvider
import uz.myid.android.sdk.DateOfBirthErrorListener
import uz.myid.android.sdk.DocumentTypeSheet
import uz.myid.android.sdk.FinishAuthAction
import uz.myid.android.sdk.FocusResetCallback
import uz.myid.android.sdk.FormViewModel
import uz.myid.android.sdk.LayoutUtils
import uz.myid.android.sdk.LazyFactory
import uz.myid.android.sdk.LogoInitializer
import uz.myid.android.sdk.NonResidentCheckBoxInitializer
import uz.myid.android.sdk.PassportFieldValidator
import uz.myid.android.sdk.PinInputInitializer
import uz.myid.android.sdk.PinInputValidationListener
import uz.myid.android.sdk.PlaceholderImages
import uz.myid.android.sdk.PoweredByImageLookup
import uz.myid.android.sdk.R
import uz.myid.android.sdk.RepeatOnLifecycleCollector
import uz.myid.android.sdk.ResultCallback6
import uz.myid.android.sdk.RootLayoutInitializer
import uz.myid.android.sdk.SpareViewAInitializer
import uz.myid.android.sdk.SpareViewBInitializer
import uz.myid.android.sdk.TitleTextFinder
import uz.myid.android.sdk.ValueHolder
import uz.myid.android.sdk.ViewAnimationHelper
import uz.myid.android.sdk.ViewModelFactoryProvider
import uz.myid.android.sdk.ViewModelStoreProvider
import uz.myid.android.sdk.ViewUtils
import uz.myid.android.sdk.WindowInsetsListener
import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.capture.model.MyIdResidentType
import uz.myid.android.sdk.ui.component.ButtonView
import uz.myid.android.sdk.ui.component.InputView

class AuthScreen : BaseActivity4() {
    /**
     * Each holder is lazy and is read through .value with a cast at each use site, so a view of
     * another type throws ClassCastException at that read. Every read in this class comes after
     * setContentView.
     */
    private val containerLayout: ValueHolder = LazyFactory.lazy(RootLayoutInitializer(this))
    private val backButton: ValueHolder = LazyFactory.lazy(BackButtonFinder(this))
    private val logoImage: ValueHolder = LazyFactory.lazy(LogoInitializer(this))
    private val registerLink: ValueHolder = LazyFactory.lazy(TitleTextFinder(this))

    /**
     * These holders are public, unlike the ones above, so code outside this class can read them.
     */
    val pinInput: ValueHolder = LazyFactory.lazy(PinInputInitializer(this))
    val birthDateInput: ValueHolder = LazyFactory.lazy(AuthDobLookup(this))
    val spareViewA: ValueHolder = LazyFactory.lazy(SpareViewAInitializer(this))
    val spareViewB: ValueHolder = LazyFactory.lazy(SpareViewBInitializer(this))
    private val nonResidentCheckBox: ValueHolder = LazyFactory.lazy(NonResidentCheckBoxInitializer(this))
    val continueButton: ValueHolder = LazyFactory.lazy(ContinueButtonInitializer(this))
    val headerImage: ValueHolder = LazyFactory.lazy(PoweredByImageLookup(this))

    /**
     * Resolved on first access from the store, factory and creation extras supplied by the three
     * providers.
     */
    val viewModel: FormViewModel by ViewModelLazy(
        FormViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        CreationExtrasProvider(this)
    )

    /**
     * Registered in a field initializer, so registration happens when the activity is constructed,
     * before onCreate runs.
     */
    val resultLauncher = ActivityCImpl.registerLauncher(this, ResultCallback6(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set first, because every view holder read below depends on it being in
        // place.
        setContentView(R.layout.myid_auth)

        requestedOrientation = MyIdConfigHolder.getOrientationCode()
        ActivityCImpl.prepareWindow(this)

        // The header image is hidden, and then the placeholder image is applied to it. onResume
        // hides it again each time the screen returns.
        ViewUtils.setVisible(headerImage.value as ImageView, false)
        PlaceholderImages.show(headerImage.value as ImageView)

        // The three credential checks run in order, and the first empty value wins. For example,
        // if both clientId and clientHash are empty, only the client ID message is reported.
        if (MyIdConfigHolder.clientId.isEmpty()) {
            this.finishWithError(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "Client ID should not be empty"
                    "ru" -> "Укажите идентификатор клиента"
                    else -> "Mijoz identifikatorini kiriting"
                }
            )

            // Returning here stops further setup after finish(), since finishing does not end
            // onCreate.
            return
        }

        if (MyIdConfigHolder.clientHash.isEmpty()) {
            this.finishWithError(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "Client Hash should not be empty"
                    "ru" -> "Укажите Client Hash"
                    else -> "Client Hash-ni kiriting"
                }
            )

            return
        }

        if (MyIdConfigHolder.clientHashId.isEmpty()) {
            this.finishWithError(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "Client Hash ID should not be empty"
                    "ru" -> "Укажите Client Hash Id"
                    else -> "Client Hash ID-ni kiriting"
                }
            )

            return
        }

        // The logo is set only when the configuration provides a non-null resource; otherwise the
        // layout's own image stays.
        MyIdConfigHolder.organizationDetails.logo?.let {
            (logoImage.value as ImageView)
                .setImageResource(it)
        }

        // One WindowInsetsListener instance is passed to both inset calls on the container.
        val windowInsets = WindowInsetsListener(window)
        LayoutUtils.animateInsets(containerLayout.value as LinearLayout, windowInsets)
        LayoutUtils.applyInsets(containerLayout.value as LinearLayout, windowInsets)
        // The header image gets its own ViewAnimationHelper as its insets handler, separate from
        // the container's listener.
        val animationHelper = ViewAnimationHelper(headerImage.value as ImageView)
        LayoutUtils.applyInsets(headerImage.value as ImageView, animationHelper)

        ViewUtils.setOnClick(backButton.value as ImageButton, FinishAuthAction(this))

        (continueButton.value as ButtonView).setText(
            when (MyIdConfigHolder.locale.language) {
                "en" -> "Continue"
                "ru" -> "Продолжить"
                else -> "Davom etish"
            }
        )

        ViewUtils.setOnClick(continueButton.value as ButtonView, ContinueClickListener(this))

        (registerLink.value as TextView).setText(
            when (MyIdConfigHolder.locale.language) {
                "en" -> "Login or register"
                "ru" -> "Вход или регистрация"
                else -> "Kirish yoki ro'yxatdan o'tish"
            }
        )

        // This value is computed once per onCreate. The title, hint and mask chosen from it stay
        // fixed when the checkbox is toggled later; only the helper text is refreshed then.
        val residencyDenied = !MyIdConfigHolder.isResidencyAllowed()

        // When residency is not allowed, the title and the hint are the same PIN label. Otherwise
        // the hint shows both accepted formats, for example "AA1234567 | PIN".
        if (residencyDenied) {
            (pinInput.value as InputView)
                .setTitleAndHint(
                    when (MyIdConfigHolder.locale.language) {
                        "en" -> "PIN"
                        "ru" -> "ПИНФЛ"
                        else -> "JSHSHIR"
                    }, when (MyIdConfigHolder.locale.language) {
                        "en" -> "PIN"
                        "ru" -> "ПИНФЛ"
                        else -> "JSHSHIR"
                    }
                )
        } else {
            (pinInput.value as InputView)
                .setTitleAndHint(
                    when (MyIdConfigHolder.locale.language) {
                        "en" -> "Serial and number of passport or PIN"
                        "ru" -> "Серия и номер паспорта или ПИНФЛ"
                        else -> "Pasport seriyasi, raqami yoki JSHSHIR"
                    }, when (MyIdConfigHolder.locale.language) {
                        "en" -> "AA1234567 | PIN"
                        "ru" -> "AA1234567 | ПИНФЛ"
                        else -> "AA1234567 | JSHSHIR"
                    }
                )
        }

        (pinInput.value as InputView)
            .setTrailingAction(DocumentTypeSheet(this))

        (pinInput.value as InputView)
            .setInputMask(residencyDenied, PinInputValidationListener(this))

        (pinInput.value as InputView)
            .setFocusListener(PassportFieldValidator(this))

        // Sets the initial helper text; the checkbox listener calls this again on every toggle.
        this.updateInputHints()

        (birthDateInput.value as InputView)
            .setTitleAndHint(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "Date of birth"
                    "ru" -> "Дата рождения"
                    else -> "Tug'ilgan kun"
                }, when (MyIdConfigHolder.locale.language) {
                    "en" -> "dd.mm.yyyy"
                    "ru" -> "дд.мм.гггг"
                    else -> "kk.oo.yyyy"
                }
            )

        (birthDateInput.value as InputView)
            .setDateMask(FocusResetCallback(this))

        (birthDateInput.value as InputView)
            .setFocusListener(DateOfBirthErrorListener(this))

        this.setupNonResidentCheckbox()

        // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            RepeatOnLifecycleCollector(this@AuthScreen) { AuthStateCollector(this@AuthScreen) }
        }
    }

    /**
     * For USER_DEFINED residency, residentConfirmed is reset to false on every onCreate, so the
     * box starts unchecked. Other residency types keep the stored value. setChecked runs before
     * the listener is attached, so setting the initial state does not write back or refresh the
     * hints.
     */
    private fun setupNonResidentCheckbox() {
        if (MyIdConfigHolder.residency == MyIdResidentType.USER_DEFINED) MyIdConfigHolder.residentConfirmed = false

        (nonResidentCheckBox.value as CheckBox)
            .setText(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "Non-resident"
                    "ru" -> "Нерезидент"
                    else -> "Norezident"
                }
            )

        (nonResidentCheckBox.value as CheckBox)
            .setChecked(MyIdConfigHolder.residentConfirmed)

        (nonResidentCheckBox.value as CheckBox)
            .setOnCheckedChangeListener { _, isChecked ->
                MyIdConfigHolder.residentConfirmed = isChecked

                // Keeps the helper text in step with the new checkbox state.
                this.updateInputHints()
            }
    }

    /**
     * The helper string is always the same non-resident notice. The flag passed with it is
     * re-evaluated from isResidencyAllowed() on each call, unlike residencyDenied in onCreate.
     */
    private fun updateInputHints() {
        (pinInput.value as InputView)
            .setHelperText(
                when (MyIdConfigHolder.locale.language) {
                    "en" -> "* Identification is carried out for non-resident's data"
                    "ru" -> "* Идентификация будет производиться по данным для нерезидента"
                    else -> "* Identifikatsiya norezident ma'lumotlariga ko'ra amalga oshiriladi"
                },
                !MyIdConfigHolder.isResidencyAllowed()
            )
    }

    /**
     * Re-hides the header image each time the activity resumes, repeating the step from onCreate.
     */
    override fun onResume() {
        super.onResume()

        ViewUtils.setVisible(headerImage.value as ImageView, false)
    }

    /**
     * The returned Intent carries no extras. The message reaches the caller only through
     * MyIdConfigHolder.lastException, which is set before setResult and finish. Code 103 is used both as
     * the exception code and as the activity result code.
     */
    private fun finishWithError(error: String) {
        val intent = Intent()
        MyIdConfigHolder.lastException = MyIdException(error, 103)
        setResult(103, intent)
        finish()
    }

    companion object {
        /**
         * A public constant with value zero, reachable without an instance.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}
