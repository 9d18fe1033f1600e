/*
 * Shows the general settings: the current language name, a switch bound to the view model's
 * vibration setting, and a row that opens the language picker. The OFFLINE flag travels in the
 * arguments from newInstance to onLanguageClicked, which hands it to PickLanguageActivity. Taps on
 * flagContainer toggle the switch and add to tapCount, which the long-press handler reads to turn
 * on developer mode.
 */
package uz.click.evo.ui.settings.general

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import javax.inject.Inject
import uz.click.evo.ui.language.PickLanguageActivity
import uz.myid.android.sdk.FragmentGeneralSettingsBinding
import uz.myid.android.sdk.Language
import uz.myid.android.sdk.LocalizationManager

class GeneralSettingsFragment :
    Hilt_GeneralSettingsFragment<FragmentGeneralSettingsBinding>(FragmentGeneralSettingsBinding::inflate) {

    override val viewModel: GeneralSettingsViewModel by viewModels()

    companion object {
        fun newInstance(
            offline: Boolean,
        ): GeneralSettingsFragment {
            val f = GeneralSettingsFragment()
            // The key matches the one onLanguageClicked reads back.
            val args = bundleOf("OFFLINE" to offline)
            f.arguments = args
            return f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any language outside these three cases shows an empty label.
        binding.languageValue.text = when (localeConfiguration.config) {
            Language.ENGLISH -> "English"

            Language.UZBEK -> "O'zbek"

            Language.RUSSIAN -> "Русский"

            else -> ""
        }


        binding.flagSwitch.setOnCheckedChangeListener(::onOfflineToggled)
        binding.flagContainer.setOnClickListener(::onVersionTapped)
        binding.flagContainer.setOnLongClickListener(::onDeveloperLongClick)
        // This runs after the listener is attached, so if the stored value differs from the
        // switch's current state, the listener fires and writes that same value back.
        binding.flagSwitch.isChecked = viewModel.isVibrationEnabled()
        binding.languageContainer.setOnClickListener(::onLanguageClicked)
    }

    @Inject
    lateinit var localeConfiguration: LocalizationManager

    private fun onOfflineToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.updateVibrationEnabled(isChecked)
    }

    private var tapCount = 0

    private fun onVersionTapped(v: View) {
        // Toggling the switch fires onOfflineToggled, so each tap also saves the new vibration
        // setting.
        tapCount++
        binding.flagSwitch.toggle()
    }

    // A long press after exactly five taps on the row turns on developer mode.
    private fun onDeveloperLongClick(v: View): Boolean {
        if (tapCount == 5) {
            viewModel.updateDeveloperMode(true)
            Toast.makeText(requireActivity(), "CLICK DEVELOPER MODE ENABLE", Toast.LENGTH_SHORT)
                .show()
        }
        // Returning false leaves the long press unconsumed.
        return false
    }

    private fun onLanguageClicked(v: View) {
        val OFFLINE = lazy {
            (arguments?.get("OFFLINE") as? Boolean) ?: false
        }
        startActivity(PickLanguageActivity.createIntent(requireActivity(), OFFLINE.value ?: false))
    }


}
