/*
 * Shows the account's active devices in a list and lets the user end one device's session or all
 * other sessions. initContent sets up the adapter and buttons, registers a loading observer and a
 * devices observer, and calls loadDevices. The loading observer swaps the progress view for the
 * list and button. The devices observer fills the adapter, animates the list in and decides
 * whether the end-all button is visible. Each removal goes through a confirmation dialog whose
 * confirm button calls removeDevice or logoutOtherDevices on the view model.
 */
package uz.click.evo.ui.settings.devices

import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.DialogCallback2
import uz.click.evo.databinding.ActivityDevicesBinding
import uz.myid.android.sdk.ColorIds
import air.com.ssdsoftwaresolutions.clickuz.R
import android.animation.Animator
import android.os.Bundle
import androidx.activity.viewModels
import uz.click.evo.ui.settings.devices.DevicesViewModel
import uz.click.evo.ui.settings.devices.adapter.DevicesAdapter
import uz.click.evo.data.remote.response.devices.ActiveDevice

class DevicesActivity :
    Hilt_DevicesActivity<ActivityDevicesBinding, DevicesViewModel>({
        ActivityDevicesBinding.inflate(it)
    }) {
    override val viewModel: DevicesViewModel by viewModels()
    private lateinit var deviceAdapter: DevicesAdapter

    // Starts the list at 95% scale and fully transparent, waits 200 ms, then grows it to full size
    // and opacity over the given duration. The listener calls show at both start and end, so the
    // list ends up visible even if the loading observer hid it in the meantime.
    private fun animateListIn(duration: Long) {
        binding.rvDevicesList.scaleX = 0.95f
        binding.rvDevicesList.scaleY = 0.95f
        binding.rvDevicesList.alpha = 0f
        binding.rvDevicesList.animate().scaleX(1f).scaleY(1f)
            .alpha(1f).setStartDelay(200).setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.rvDevicesList.show()
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.rvDevicesList.show()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            .start()
    }

    // Passing true hides the end-all button and false shows it, so callers pass the condition
    // under which there is nothing to end.
    private fun updateTerminateButton(hide: Boolean) {
        if (hide) {
            binding.btnTerminateDevices.hide()
        } else {
            binding.btnTerminateDevices.show()
        }
    }

    // The title joins name and type with a space, so two empty strings give a title holding just "
    // ". Only confirm sends the removal, keyed by deviceId and appType; both buttons dismiss the
    // dialog.
    private fun showTerminateDialog(
        deviceId: String,
        appType: String,
        deviceName: String,
        deviceType: String
    ) {
        val alertDialog = EvoAlertDialog.newInstance(
            title = getString(R.string.trusted_devices_remove_device_message, "$deviceName $deviceType"),
            successButtonText = getString(R.string.confirm),
            errorButtonText = getString(R.string.cancel)
        )

        alertDialog.setCallback(object : DialogCallback2 {
            override fun onSuccess() {
                viewModel.removeDevice(deviceId, appType)
                alertDialog.dismiss()
            }

            override fun onCancel() {
                alertDialog.dismiss()
            }
        })

        alertDialog.show(supportFragmentManager, alertDialog.tag)
    }

    // Works like showTerminateDialog, but confirm asks the view model to log out every other
    // device.
    private fun showTerminateAllDialog() {
        val alertDialog = EvoAlertDialog.newInstance(
            title = getString(R.string.trusted_devices_remove_other_devices_message),
            successButtonText = getString(R.string.confirm),
            errorButtonText = getString(R.string.cancel)
        )

        alertDialog.setCallback(object : DialogCallback2 {
            override fun onCancel() {
                alertDialog.dismiss()
            }

            override fun onSuccess() {
                viewModel.logoutOtherDevices()
                alertDialog.dismiss()
            }
        })

        alertDialog.show(supportFragmentManager, alertDialog.tag)
    }

    private fun showTerminateButton() {
        animateListIn(200)
        // alphaBy adds to the current alpha, so starting from the 0 set in initContent the button
        // fades to 1 over 200 ms.
        binding.btnTerminateDevices.animate()
            .alphaBy(1f)
            .setDuration(200)
            .start()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorIds.background)
        // The adapter has to exist before the loading observer runs, because that observer reads
        // deviceAdapter.list.
        deviceAdapter = DevicesAdapter()
        binding.rvDevicesList.adapter = deviceAdapter
        deviceAdapter.setListener(object : DevicesAdapter.Listener {
            override fun onItemClick(activeDevice: ActiveDevice) {
                showTerminateDialog(
                    activeDevice.deviceId,
                    activeDevice.appType,
                    activeDevice.deviceName ?: "",
                    activeDevice.deviceTypeName ?: ""
                )
            }
        })

        binding.btnTerminateDevices.setOnClickListener {
            showTerminateAllDialog()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        // Starts transparent so that the first showTerminateButton call fades the button in.
        binding.btnTerminateDevices.alpha = 0f

        viewModel.getLoading().observe(this) { loading ->
            if (loading) {
                binding.btnTerminateDevices.hide()
                binding.rvDevicesList.hide()
                binding.progress.show()
            } else {
                // When loading ends before any devices have arrived, the list is empty, so the
                // button stays hidden.
                updateTerminateButton(deviceAdapter.list.isEmpty())
                binding.rvDevicesList.show()
                binding.progress.hide()
            }
        }

        viewModel.loadDevices()

        viewModel.getDevices().observe(this) { devices ->
            if (devices == null) return@observe
            deviceAdapter.setItems(devices)
            // The fade-in runs first, and the visibility check right after it can still hide the
            // button. For example, a list holding only the current device, or an empty list (where
            // all returns true), leaves the button hidden.
            showTerminateButton()
            // Nothing to terminate when every listed device is the current one
            updateTerminateButton(
                devices.all { it.isCurrent }
            )
        }

    }

}
