/*
 * A dialog shows whether offline mode is on, recolouring an avatar and title from the view model's
 * offlineEnabled live data, and forwards button taps to a GoOfflineCallback. The view model is
 * built in place from a CardsRepositoryImpl and LoggingManager. checkOfflineStatus runs when the
 * view is created and again on footer taps, and each emitted value recolours the views. Taps do
 * nothing until setCallback supplies a callback, and any dismissal notifies that callback through
 * onDismiss.
 */
package uz.click.evo.ui.offline.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.InsetsUtils
import uz.myid.android.sdk.ItemChatBinding
import uz.myid.android.sdk.R

class GoOfflineDialog : DialogFragment() {

    // Its hosts (BaseActivity screens) are no Hilt activities, so the view model is made here.
    private val viewModel: GoOfflineViewModel by viewModels {
        viewModelFactory { initializer { GoOfflineViewModel(CardsRepositoryImpl(), LoggingManager) } }
    }
    private var callback: GoOfflineCallback? = null
    private var _binding: ItemChatBinding? = null

    /**
     * Throws if read before onCreateView sets _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    private val onCloseClick: View.() -> Unit = {
        dismiss()
    }

    private val onFeatureToggleClick: View.() -> Unit = {
        callback?.goOffline()
    }

    private val onSecondaryClick: View.() -> Unit = {
        callback?.goClickPassWithPin()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window colours are set before inflation; when the fragment is not shown as a dialog,
        // dialog is null and both blocks are skipped.
        dialog?.window?.also {
            it.statusBarColor = ContextColors.getColor(resources, R.color.blue0, null)
        }
        dialog?.window?.also {
            it.navigationBarColor = ContextColors.getColor(resources, R.color.blue0, null)
        }
        _binding = ItemChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal path, whether close button, container tap or system back, so the
        // callback hears of each one.
        callback?.dismiss()
        super.onDismiss(dialog)
    }

    override fun getTheme() = R.style.style_go_offline_dialog

    fun setCallback(callback: GoOfflineCallback?) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // System bar insets are applied only on API 34 and newer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            InsetsUtils.applySystemBarInsets(binding.root)
        }
        binding.run {
            // resolveAttribute fills typedValue and its data holds the resolved activeTint value;
            // if the context or theme is null, data keeps its default 0.
            val alphaEnabled = TypedValue().also { typedValue ->
                context?.theme?.resolveAttribute(
                    R.attr.activeTint,
                    typedValue,
                    true
                )
            }.data
            val colorError = ContextColors.getColor(requireContext(), R.color.colorError)
            val colorEnabled = ContextColors.getColor(requireContext(), R.color.colorEnabled)
            val ongoing = ContextColors.getColor(requireContext(), R.color.colorOngoing)
            viewModel.checkOfflineStatus()
            // Each offlineEnabled emission, including the one checkOfflineStatus triggers,
            // reapplies the colour pair.
            viewModel.offlineEnabled.observe(this@GoOfflineDialog, Observer {
                applyColorState(alphaEnabled, ongoing, colorError, colorEnabled, it)
            })
            // onDismissClick and onRetryClick are declared further down but are initialized with
            // the instance, so they are non-null here.
            container.setOnClickListener(onDismissClick)
            footer.setOnClickListener(onRetryClick)
            button.setOnClickListener(onCloseClick)
            actions.setOnClickListener(onFeatureToggleClick)
            header.setOnClickListener(onSecondaryClick)
        }
    }

    private fun ItemChatBinding.applyColorState(
        alphaEnabled: Int,
        ongoing: Int,
        colorError: Int,
        colorEnabled: Int,
        isOffline: Boolean
    ) {
        // True gives the activeTint filter with the ongoing title colour; false gives the error
        // filter with the enabled title colour.
        if (isOffline) {
            avatar.setColorFilter(alphaEnabled)
            title.setTextColor(ongoing)
        } else {
            avatar.setColorFilter(colorError)
            title.setTextColor(colorEnabled)
        }
    }

    private val onDismissClick: View.() -> Unit = {
        dismiss()
    }
    private val onRetryClick: View.() -> Unit = {
        viewModel.checkOfflineStatus()
    }
}
