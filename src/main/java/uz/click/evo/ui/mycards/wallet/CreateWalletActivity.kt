package uz.click.evo.ui.mycards.wallet

import androidx.core.view.isVisible

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import java.util.Calendar
import javax.inject.Inject
import uz.click.evo.databinding.ActivityCreateWalletBinding
import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.wallet.dialog.WalletStatusDialog
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.HintWalletCreateBirthDateDialog
import uz.click.evo.utils.views.DatePicker
import androidx.core.content.res.ResourcesCompat
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.hw6
import uz.myid.android.sdk.lm3
import uz.myid.android.sdk.th6
import uz.myid.android.sdk.u
import uz.myid.android.sdk.uck
import uz.myid.android.sdk.LocaleConfiguration

class CreateWalletActivity :
    Hilt_CreateWalletActivity<ActivityCreateWalletBinding>(ActivityCreateWalletBinding::inflate) {

    @Inject
    lateinit var localeConfiguration: LocaleConfiguration
    private val viewModel: th6 by viewModels()
    private var backToMain: Boolean = true

    companion object {

        private const val KEY_FROM_DEEP_LINK = "KEY_FROM_DEEP_LINK"
        private const val KEY_RETURN_URL = "KEY_RETURN_URL"
        private const val KEY_FOR_RESULT = "KEY_FOR_RESULT"

        fun createIntent(
            activity: Activity,
            backToMain: Boolean,
        ): Intent {
            val createWalletIntent = Intent(activity, CreateWalletActivity::class.java)
            // This literal key must match the one read in initContent.
            createWalletIntent.putExtra("BACK_TO_MAIN", backToMain)
            return createWalletIntent
        }

        fun createDeepLinkIntent(
            activity: Activity,
            returnUrl: String?,
            forResult: Boolean?,
        ): Intent {
            val createWalletIntent = Intent(activity, CreateWalletActivity::class.java)
            createWalletIntent.apply {
                putExtra(KEY_FROM_DEEP_LINK, true)
                putExtra(KEY_RETURN_URL, returnUrl)
                putExtra(KEY_FOR_RESULT, forResult)
            }
            return createWalletIntent
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(uck.R)
        // A missing or non-Boolean extra falls back to true. Intents built by createDeepLinkIntent
        // never set BACK_TO_MAIN, so they always get true.
        backToMain = intent?.extras?.get("BACK_TO_MAIN") as? Boolean ?: true
        viewModel.d0(intent?.extras?.get(KEY_RETURN_URL) as? String)
        // forResult is nullable, so a null or missing extra becomes false.
        viewModel.c0(intent?.extras?.get(KEY_FOR_RESULT) as? Boolean ?: false)
        // Only createDeepLinkIntent sets this key. Without it the value is null and L() is
        // skipped.
        val isDeepLink = intent?.extras?.get(KEY_FROM_DEEP_LINK) as? Boolean
        if (isDeepLink == true) {
            viewModel.L()
        }
        setCalendarPicker()
        setCalendarTypeOfPicker()

        // This is a staggered entry animation: header from -100 over 900 ms, content from -200
        // over 1000 ms, title from -300 over 1100 ms.
        with(binding) {
            headerView.translationY = -100f
            headerView.alpha = 0f
            headerView.animate()
                .setDuration(900)
                .alpha(1f)
                .translationY(0f).start()

            tvAgreementContent.translationY = -200f
            tvAgreementContent.alpha = 0f
            tvAgreementContent.animate()
                .setDuration(1000)
                .alpha(1f)
                .translationY(0f).start()

            tvAgreementTitle.translationY = -300f
            tvAgreementTitle.alpha = 0f
            tvAgreementTitle.animate()
                .setDuration(1100)
                .alpha(1f)
                .translationY(0f).start()
        }

        binding.clickMeBlock.setOnClickListener {
            hw6.A(this, localeConfiguration.getConfig().key)
        }
        viewModel.K()
        viewModel.U().observe(this@CreateWalletActivity) {
            showBirthDateHint()
        }
        binding.btnTryAgain.setOnClickListener {
            viewModel.U().n(true)
        }
        binding.btnSubmit.setOnClickListener {
            // If the agreement is unchecked, a confirm dialog is shown instead. Confirming it
            // ticks the box and submits.
            if (binding.cbAgree.isChecked) {
                viewModel.M()
            } else {
                showCancelDialog()
            }
        }

        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        observeViewModel()
    }

    private fun isWalletStatusDialogShown(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(WalletStatusDialog::class.java.name)
        return fragment != null && fragment.isAdded && fragment.isVisible
    }

    override fun onInitialize() {
        LifecycleBinder.registerBackHandler(
            this,
            { isBackToMain() },
            { openPickCardType() }
        )
    }

    private fun isBackToMain(): Boolean {
        return backToMain
    }

    /**
     * Finishes this activity so it is not left under PickCardTypeActivity.
     */
    private fun openPickCardType() {
        startActivity(Intent(this, PickCardTypeActivity::class.java))
        finish()
    }

    fun provideViewModel(): th6 = viewModel

    fun showCancelDialog() {
        val dialog = EvoAlertDialog.newInstance(
            getString(ggk.q2),
            getString(ggk.n4),
            false
        )
        dialog.show(supportFragmentManager, "Alert")
        dialog.setListener(object : DialogCallback2 {
            override fun onSuccess() {
                // Submission runs 200 ms later on the main looper, after the checkbox below is
                // ticked and the dialog is dismissed in this same callback.
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.M()
                }, 200)
                // n0() may be null, in which case the checkbox is left untouched but submission
                // still goes ahead.
                bindingOrNull()?.cbAgree?.isChecked = true
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
    }


    private fun observeViewModel() {
        viewModel.W().observe(this@CreateWalletActivity) {
            confirmAccountSelection(accountId = it)
        }
        viewModel.T().observe(this@CreateWalletActivity) {
            returnAccountResult(accountId = it)
        }
        viewModel.O().observe(this@CreateWalletActivity) {
            finishActivity(isEmpty = it)
        }
        viewModel.R().observe(this@CreateWalletActivity) {
            showError(message = it)
        }
        viewModel.Q().observe(this@CreateWalletActivity) {
            handleLoadingState(isLoading = it)
        }
        viewModel.X().observe(this@CreateWalletActivity) {
            openCardAdded(accountId = it)
        }
    }

    /**
     * Returns the account id under "ACCOUNT_ID" with RESULT_OK, then closes.
     */
    private fun returnAccountResult(accountId: Long) {
        val walletResult = Intent()
        walletResult.putExtra("ACCOUNT_ID", accountId)
        setResult(Activity.RESULT_OK, walletResult)
        finish()
    }

    private fun finishActivity(isEmpty: Boolean) {
        finish()
    }

    private fun showError(message: String) {
        hw6.C(this@CreateWalletActivity, message)
    }

    private fun handleLoadingState(isLoading: Boolean) {
        if (isLoading)
            binding.btnSubmit.startLoading()
        else
            binding.btnSubmit.stopLoading()
    }

    private fun confirmAccountSelection(accountId: Long) {
        A1(getString(ggk.i0)) {
            viewModel.f0(accountId)
        }
    }

    private fun openCardAdded(accountId: Long) {
        val intent = CardAddedActivity.createIntent(
            activity = this@CreateWalletActivity,
            accountId = accountId,
            returnUrl = viewModel.S() ?: "",
            keyIsWallet = true,
            forResult = viewModel.P()
        )
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to CardAddedActivity,
        // because this activity finishes right after. The caller then gets the result from
        // CardAddedActivity.
        if (viewModel.P()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        startActivity(intent)
        finish()
    }

    private fun setCalendarPicker() {
        val textColor = ResourcesCompat.getColor(resources, uck.R, null)
        with(binding) {
            yearPicker.apply {
                setColorBackground(color = textColor)
                setCalendarType(calenderType = DatePicker.CalendarType.YEAR)
            }
            monthPicker.apply {
                setColorBackground(color = textColor)
                setCalendarType(calenderType = DatePicker.CalendarType.MONTH)
            }
            dayPicker.apply {
                setColorBackground(color = textColor)
                setCalendarType(calenderType = DatePicker.CalendarType.DAY)
            }
        }
    }

    private fun setCalendarTypeOfPicker() {
        val binding = this.binding
        // The pickers' starting values are pushed into the view model before any change listener
        // is attached.
        viewModel.a0(
            binding.dayPicker.day,
            binding.monthPicker.month,
            binding.yearPicker.year
        )
        binding.monthPicker.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(month: Int) {
                // The day range is narrowed first, so the day picker matches the chosen month
                // before the date is stored.
                binding.dayPicker.updateDayRange(monthOfYear = month)
                // This changes the Calendar held by N() in place without setting a new LiveData
                // value, so N()'s observer does not fire. That is why the text is refreshed by
                // hand here.
                viewModel.N().value?.set(Calendar.MONTH, month)
                updateBirthDateText()
            }
        })
        binding.yearPicker.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(year: Int) {
                binding.dayPicker.updateDayRange(year = year)
                viewModel.N().value?.set(Calendar.YEAR, year)
                updateBirthDateText()
            }
        })
        binding.dayPicker.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(day: Int) {
                viewModel.N().value?.set(Calendar.DAY_OF_MONTH, day)
                updateBirthDateText()
            }
        })
        viewModel.N().observe(this@CreateWalletActivity) { calendar ->
            onCalendarChanged(calendar)
        }
    }

    private fun onCalendarChanged(calendar: Calendar) {
        updateBirthDateText()
    }

    fun updateBirthDateText() {
        // If N() has no value, the date text is cleared to null.
        val selectedDate = viewModel.N().value?.time?.u("dd.MM.yyyy")
        binding.tvBirthdayDate.text = selectedDate
    }

    /**
     * lm3 items get 3000 ms and everything else gets 0.
     */
    override fun getCloseDelay(notifyItem: Any?): Long {
        if (notifyItem is lm3) {
            return 3000L
        }
        return 0L
    }

    /**
     * While the wallet status dialog is on screen, returns false and passes the body of an lm3
     * item to the view model. In every other case it returns true, and the body is not forwarded.
     */
    override fun shouldShowError(body: String, notifyItem: Any?): Boolean {
        if (isWalletStatusDialogShown()) {
            if (notifyItem is lm3) {
                viewModel.e0(body)
            }
            return false
        }
        return true
    }

    private fun showBirthDateHint() {
        // Skips showing the hint if one tagged "WalletNotification" is already visible, so
        // repeated U() emissions do not stack dialogs.
        val fragment = supportFragmentManager.findFragmentByTag("WalletNotification")
        if (fragment != null && fragment.isAdded && fragment.isVisible) return
        // A null b0() is treated as false.
        val dialog = HintWalletCreateBirthDateDialog.createInstance(viewModel.b0() ?: false)
        dialog.show(supportFragmentManager, "WalletNotification")
    }
}
