/*
 * Base for bottom sheet dialogs bound through a ViewBinding factory and an optional view model.
 * onCreateView lets subclasses adjust the dialog, inflates the binding and sends the view model's
 * phone verification requests to a verification screen, whose result comes back through
 * resultLauncher. onViewCreated then signals the view model. The host's offline and base error
 * observers are attached only between onStart and onStop, and only when the host is a
 * BaseActivity2.
 */
package uz.click.evo.core.base.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.click.evo.ui.verification.NumberVerificationActivity
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.ParamsProvider2
import uz.click.evo.core.base.BaseViewModel
import androidx.activity.result.contract.ActivityResultContracts
import uz.myid.android.sdk.RequestParams
import androidx.viewbinding.ViewBinding
import uz.myid.android.sdk.SmsResultDispatcher

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BottomSheetDialogFragment() {

    private var _binding: VB? = null
    /**
     * Non-null only from onCreateView until onDestroyView; reading it outside that window throws,
     * so callbacks that may arrive late should use bindingOrNull.
     */
    protected val binding: VB get() = _binding!!
    protected val bindingOrNull: VB? get() = _binding
    protected open val viewModel: BaseViewModel? = null

    /**
     * As a property initializer it registers during construction, before the fragment is created,
     * as the result API requires; a result is forwarded only when a view model exists.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel?.let { SmsResultDispatcher.handleSmsCodeResult(it, result.resultCode, result.data) }
    }

    /**
     * Override to configure the dialog before the view is inflated.
     */
    protected open fun configureDialog(dialog: Dialog?) {}

    /**
     * Does nothing when the host activity is not a BaseActivity2.
     */
    protected fun dispatchEvent(event: ParamsProvider2) {
        (activity as? BaseActivity2<*>)?.trackEvent(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        configureDialog(dialog)
        _binding = inflate(inflater, container, false)
        // The owner is the fragment, not its view, so this observer stays active until the
        // fragment itself is destroyed.
        viewModel?.phoneVerification?.observe(this) {
            launchVerification(it)
        }
        (requireActivity() as? BaseActivity2<*>)?.let { baseActivity ->
            viewModel?.requestError?.observe(this, baseActivity.observerRequestError)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as? BaseActivity2<*>)?.let { baseActivity ->
            viewModel?.goOffline?.observe(this, baseActivity.observerGoOffline)
            viewModel?.baseError?.observe(this, baseActivity.observerBaseError)
        }
    }

    /**
     * Removing the same activity observer instances undoes the onStart registration, so these
     * streams reach the activity only while the sheet is started.
     */
    override fun onStop() {
        super.onStop()
        (requireActivity() as? BaseActivity2<*>)?.let { baseActivity ->
            viewModel?.goOffline?.removeObserver(baseActivity.observerGoOffline)
            viewModel?.baseError?.removeObserver(baseActivity.observerBaseError)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has attached phoneVerification and requestError; goOffline and
        // baseError are attached later, in onStart.
        viewModel?.onObserversAttached()
    }

    private fun launchVerification(requestParams: RequestParams) {
        val intentLaunchTypedCode = NumberVerificationActivity.createIntent(requireActivity(), requestParams)
        resultLauncher.launch(intentLaunchTypedCode)
    }

    companion object
}
