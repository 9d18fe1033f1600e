/*
 * Base class for fragments that use view binding. onCreateView builds the binding with the
 * constructor's inflate function and onDestroyView clears it, so the view exists only between
 * those two calls. When a subclass supplies a viewModel, the fragment wires its LiveData:
 * phone-verification requests open NumberVerificationActivity and the result goes back through
 * SmsResultDispatcher, request errors follow the view lifecycle, and offline and base errors are
 * observed only while started, using observers from a BaseActivity2 host. Analytics calls go to
 * that host, and showErrorDialog keeps at most one EvoAlertDialog visible.
 */
package uz.click.evo.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import uz.click.evo.ui.verification.NumberVerificationActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.AnalyticsEvent
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.RequestParams
import androidx.activity.result.contract.ActivityResultContracts
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.DialogCallback2
import androidx.activity.result.ActivityResult
import androidx.viewbinding.ViewBinding
import uz.myid.android.sdk.ParamsProvider2
import uz.myid.android.sdk.SmsResultDispatcher
import uz.myid.android.sdk.StringRes

/**
 * onCreateView calls inflate with attachToParent set to false, because the fragment manager
 * attaches the returned root itself.
 */
abstract class BaseFragment<VB : ViewBinding>(
    val inflate: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> VB
) : Fragment() {

    companion object

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var _binding: VB? = null

    /**
     * Throws NullPointerException outside that window; code that may run after the view is
     * destroyed should use bindingOrNull.
     */
    val binding: VB
        get() = _binding!!

    val bindingOrNull: VB?
        get() = _binding

    /**
     * Null by default, and then every observer and result hookup below is skipped; subclasses
     * override it to take part.
     */
    open val viewModel: BaseViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate(inflater, container, false)
        // Using viewLifecycleOwner drops this observer when the view is destroyed, so a recreated
        // view registers a fresh one without duplicates.
        viewModel?.phoneVerification?.observe(
            viewLifecycleOwner,
            ::openNumberVerification
        )
        // observerRequestError belongs to the host activity, so it is reachable only inside run on
        // a BaseActivity2.
        if (requireActivity() is BaseActivity2<*>) {
            (requireActivity() as? BaseActivity2<*>)?.run {
                viewModel?.requestError?.observe(viewLifecycleOwner, observerRequestError)
            }
        }
        return binding.root
    }

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * fragment is created.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(it)
    }

    private fun openNumberVerification(request: RequestParams) {
        val intent = NumberVerificationActivity.createIntent(requireActivity(), request)
        resultLauncher.launch(intent)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // With no viewModel the returned result is dropped.
        viewModel?.let {
            SmsResultDispatcher.handleSmsCodeResult(it, result.resultCode, result.data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The fragment itself is the owner here, and onStop removes both observers, so errors
        // reach the host only while the fragment is started; each re-observe gets the latest value
        // again.
        if (requireActivity() is BaseActivity2<*>) {
            (requireActivity() as? BaseActivity2<*>)?.run {
                if (shouldObserveExtra())
                    viewModel?.goOffline?.observe(this@BaseFragment, observerGoOffline)
                viewModel?.baseError?.observe(this@BaseFragment, observerBaseError)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (requireActivity() is BaseActivity2<*>) {
            (requireActivity() as? BaseActivity2<*>)?.run {
                // shouldObserveExtra must return the same answer here as in onStart, or the
                // goOffline observer stays attached.
                if (shouldObserveExtra())
                    viewModel?.goOffline?.removeObserver(observerGoOffline)
                viewModel?.baseError?.removeObserver(observerBaseError)
            }
        }
    }

    /**
     * Return false to leave goOffline unobserved.
     */
    open fun shouldObserveExtra() = true

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has registered its observers, so the view model can begin
        // emitting.
        viewModel?.onObserversAttached()
    }

    /**
     * Does nothing when there is no activity or it is not a BaseActivity2.
     */
    fun dispatchEvent(event: ParamsProvider2) {
        (activity as? BaseActivity2<*>)?.trackEvent(event)
    }

    fun dispatchMessage(event: AnalyticsEvent) {
        (activity as? BaseActivity2<*>)?.sendEvent(event)
    }

    /**
     * The class name serves as the tag: if a dialog with that tag is added and visible, the new
     * message is dropped.
     */
    fun showErrorDialog(message: String, title: String = "") {
        parentFragmentManager?.let {
            it.findFragmentByTag(EvoAlertDialog::class.java.name)?.let {
                if (it.isAdded && it.isVisible) return
            }
            EvoAlertDialog.newInstance(
                title,
                message,
                true,
                isRequest = false,
                successButtonText = getString(StringRes.error_dialog_button),
                errorButtonText = "",
                shouldBoldText = null,
                subTitleTextSize = 18f,
                titleTextSize = 20f
            ).apply {
                show(it, EvoAlertDialog::class.java.name)
                listener = DismissCallback(this)
            }
        }
    }

    /**
     * Confirming dismisses the dialog; cancelling leaves it to the dialog's own handling.
     */
    class DismissCallback(private val dialog: EvoAlertDialog) : DialogCallback2 {

        override fun onSuccess() {
            dialog.dismiss()
        }

        override fun onCancel() {
        }

    }

}
