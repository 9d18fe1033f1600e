/*
 * Base for plain dialog fragments bound through a ViewBinding factory and an optional view model.
 * onCreateView styles the window through the overridable configureWindow, inflates the binding,
 * applies system bar insets on API 34 and later, and hooks up the phone verification and request
 * error streams. Verification requests open a verification screen whose result returns through
 * resultLauncher. Offline and base error streams reach a BaseActivity2 host only between onStart
 * and onStop.
 */
package uz.click.evo.core.base.fragment

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uz.click.evo.ui.verification.NumberVerificationActivity
import uz.myid.android.sdk.BaseActivity2
import uz.click.evo.core.base.BaseViewModel
import androidx.activity.result.contract.ActivityResultContracts
import uz.myid.android.sdk.R
import uz.myid.android.sdk.RequestParams
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import uz.myid.android.sdk.InsetsUtils
import uz.myid.android.sdk.SmsResultDispatcher

abstract class BaseDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    private var _binding: VB? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws,
     * so callbacks that may run later should read bindingOrNull.
     */
    protected val binding: VB get() = _binding!!
    protected val bindingOrNull: VB? get() = _binding

    protected open val viewModel: BaseViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists at this point, so its window can be styled before the content
        // is inflated.
        configureWindow(dialog)
        _binding = inflate(inflater, container, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            InsetsUtils.applySystemBarInsets(binding.root)
        }
        viewModel?.let { vm ->
            vm.phoneVerification.observe(this) {
                launchVerification(it)
            }
            // A host that is not a BaseActivity2 gets no request error handling, while the
            // verification observer is still attached.
            if (requireActivity() is BaseActivity2<*>) {
                vm.requestError.observe(
                    this,
                    (requireActivity() as BaseActivity2<*>).observerRequestError
                )
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        if (requireActivity() is BaseActivity2<*>) {
            viewModel?.let { vm ->
                vm.goOffline.observe(
                    this,
                    (requireActivity() as BaseActivity2<*>).observerGoOffline
                )
                vm.baseError.observe(
                    this,
                    (requireActivity() as BaseActivity2<*>).observerBaseError
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing the same observer instances added in onStart means these streams reach the
        // activity only while the dialog is started.
        if (requireActivity() is BaseActivity2<*>) {
            viewModel?.let { vm ->
                vm.goOffline.removeObserver((requireActivity() as BaseActivity2<*>).observerGoOffline)
                vm.baseError.removeObserver((requireActivity() as BaseActivity2<*>).observerBaseError)
            }
        }
    }

    /**
     * Initialized at construction, which meets the rule that launchers are registered before the
     * fragment is created; results are dropped when there is no view model.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel?.let { SmsResultDispatcher.handleSmsCodeResult(it, result.resultCode, result.data) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has attached phoneVerification and requestError; goOffline and
        // baseError come later, in onStart.
        viewModel?.onObserversAttached()
    }

    /**
     * Override to customize window configuration (status bar, navigation bar, etc.)
     */
    protected open fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.dialog_system_bars, null)
        dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.dialog_system_bars, null)
        // Night mode replaces the flags with LAYOUT_STABLE, clearing the light status bar flag so
        // icons draw light; day mode sets that flag so icons draw dark.
        if (isNightModeActive()) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun launchVerification(requestParams: RequestParams) {
        val intentLaunchTypedCode =
            NumberVerificationActivity.createIntent(requireActivity(), requestParams)
        resultLauncher.launch(intentLaunchTypedCode)
    }

    protected fun isNightModeActive(): Boolean {
        // Keeps only the night bits of uiMode: UI_MODE_NIGHT_YES gives true, and
        // UI_MODE_NIGHT_UNDEFINED also gives true, because only UI_MODE_NIGHT_NO returns false.
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightModeFlags != Configuration.UI_MODE_NIGHT_NO
    }

    companion object
}
