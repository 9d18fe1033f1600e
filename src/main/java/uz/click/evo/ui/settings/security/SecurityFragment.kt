/*
 * Security settings screen that ties each row to a switch or to another screen. The app-lock
 * switch is kept in sync with a LiveData in a SecurityViewModel shared with the host activity. The
 * fingerprint switch reads and writes Preferences directly. Listeners are attached before switch
 * states are restored, because restoring a state fires them.
 */
package uz.click.evo.ui.settings.security

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.hide
import kotlinx.android.synthetic.main.fragment_security.*
import uz.click.evo.R
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.pinchanger.PinChangerActivity
import uz.click.evo.ui.settings.devices.DevicesActivity

class SecurityFragment : Fragment() {
    private lateinit var viewModel: SecurityViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping to the activity means other fragments of the same activity get this same
        // SecurityViewModel instance.
        viewModel = ViewModelProvider(activity!!).get(SecurityViewModel::class.java)
        return inflater.inflate(R.layout.fragment_security, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fingerprint row stays visible only when weak biometric authentication is currently
        // usable on the device.
        if (BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS)
            llUseFingerprint.hide()

        llChangePin.setOnClickListener {
            openPinChangerActivity()
        }
        llUseFingerprint.setOnClickListener {
            swUseFingerprint.toggle()
        }

        // Setting isChecked here fires the listener below whenever the state changes, which passes
        // the same value back to setLockBackground.
        viewModel.lockBackground.observe(this@SecurityFragment, Observer<Boolean> {
            swAppLock.isChecked = it
        })
        swAppLock.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setLockBackground(swAppLock.isChecked)
        }

        // Tapping anywhere on the row flips its switch, which then triggers that switch's
        // checked-change listener, if one is set.
        llAppLock.setOnClickListener {
            swAppLock.toggle()
        }

        llPaymentAskPin.setOnClickListener {
            swPaymentAskPin.toggle()
        }

        llShowBalance.setOnClickListener {
            swShowBalance.toggle()
        }

        // Both flags always receive the same value from this switch.
        swUseFingerprint.setOnCheckedChangeListener { buttonView, isChecked ->
            Preferences.useFingerprint = isChecked
            Preferences.shouldTurnOnFingerPrint = isChecked
        }

        // If the stored value differs from the switch's current state, the listener above fires
        // and writes that value back into both flags.
        swUseFingerprint.isChecked = Preferences.useFingerprint
        llDevices.setOnClickListener {
            openDevicesActivity()
        }
    }

    private fun openDevicesActivity() {
        startActivity(Intent(activity, DevicesActivity::class.java))
    }

    private fun openPinChangerActivity() {
        startActivity(Intent(activity, PinChangerActivity::class.java))
    }
}
