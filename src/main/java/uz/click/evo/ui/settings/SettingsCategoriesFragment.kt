/*
 * Shows the settings category menu and passes row taps to a SettingsViewModel shared through the
 * host activity, which exposes navigation events. On view creation it first observes
 * userNotRegistredMode to choose which rows are visible, then calls checkMode, wires the click
 * listeners, and observes openNavigationActivity to refresh widgets and restart MainRouterActivity
 * in a new task. Logout needs a confirmation dialog before viewModel.logout runs. Finally, every
 * row is passed to a step-by-step reveal animation.
 */
package uz.click.evo.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import uz.click.evo.R
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.theme.PickThemeActivity
import uz.click.evo.utils.AnimationTemplateUtils
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.widgets.WidgetUpdateWorker
import uz.click.evo.widgets.receivers.ServiceWidgetAppReceiver
import uz.click.evo.widgets.receivers.WidgetAppReceiver

class SettingsCategoriesFragment: Fragment() {
    /**
     * Obtained with the activity as owner, so any other component of the same activity that asks
     * for SettingsViewModel gets this same instance.
     */
    private lateinit var viewModel: SettingsViewModel
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null root, so the layout params of the XML root are not resolved against
        // container.
        return inflater.inflate(R.layout.fragment_setting_cats,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the scope is the activity, events such as showSecurityScreen.call() are observed
        // outside this fragment; this file only fires them.
        viewModel = ViewModelProvider(requireActivity()).get(SettingsViewModel::class.java)

        viewModel.userNotRegistredMode.observe(viewLifecycleOwner,object :Observer<Boolean>{
            override fun onChanged(registred: Boolean) {
                // Although the parameter is named registred, true here means the not-registered
                // mode: only General and About stay visible, and the Theme row is left untouched
                // in both branches.
                if(registred) {
                    requireView().findViewById<LinearLayout>(R.id.llPersonalInfo).hide()
                    requireView().findViewById<LinearLayout>(R.id.llSecurity).hide()
                    requireView().findViewById<LinearLayout>(R.id.llNotificationSettings).hide()
                    requireView().findViewById<LinearLayout>(R.id.llGeneral).show()
                    requireView().findViewById<LinearLayout>(R.id.llSupport).hide()
                    requireView().findViewById<LinearLayout>(R.id.llLogout).hide()
                    requireView().findViewById<LinearLayout>(R.id.llAbout).show()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llPersonalInfo).show()
                    requireView().findViewById<LinearLayout>(R.id.llSecurity).show()
                    requireView().findViewById<LinearLayout>(R.id.llNotificationSettings).show()
                    requireView().findViewById<LinearLayout>(R.id.llGeneral).show()
                    requireView().findViewById<LinearLayout>(R.id.llSupport).show()
                    requireView().findViewById<LinearLayout>(R.id.llLogout).show()
                    requireView().findViewById<LinearLayout>(R.id.llAbout).show()
                }
            }

        })
        // Called only after the observer is attached, so the mode it emits reaches the visibility
        // logic above.
        viewModel.checkMode()

        requireView().findViewById<LinearLayout>(R.id.llPersonalInfo).setOnClickListener {
            viewModel.showPersonalInfoScreen.call()
        }

        requireView().findViewById<LinearLayout>(R.id.llSecurity).setOnClickListener {
            viewModel.showSecurityScreen.call()
        }

        requireView().findViewById<LinearLayout>(R.id.llGeneral).setOnClickListener {
            viewModel.showGeneralSettings.call()
        }
        requireView().findViewById<LinearLayout>(R.id.llSupport).setOnClickListener {
            viewModel.showSupportScreen.call()
        }

        requireView().findViewById<LinearLayout>(R.id.llLogout).setOnClickListener {
            // The dialog is shown first and its callback is attached afterwards; the tap handlers
            // below only act once the user responds.
            val evoAlertDialog = EvoAlertDialog.Companion.newInstance(getString(R.string.want_to_log_out), null, false, true)
            evoAlertDialog.show(requireActivity().supportFragmentManager, "Alert")
            evoAlertDialog.setCallback(object : OnDialogCallback {
                override fun onSuccess() {
                    // After confirming, the dialog is made non-cancelable and is not dismissed
                    // here, so it stays on screen while logout proceeds.
                    viewModel.logout()
                    evoAlertDialog.setCancelable(false)
                }

                override fun onCancel() {
                    // Cancel only closes the dialog and leaves the session untouched.
                    evoAlertDialog.dismiss()
                }
            })
        }
        requireView().findViewById<LinearLayout>(R.id.llAbout).setOnClickListener {
            viewModel.showAboutScreen.call()
        }
        requireView().findViewById<LinearLayout>(R.id.llNotificationSettings).setOnClickListener {
            viewModel.showNotificationSettings.call()
        }

        // The theme row skips the view model and starts PickThemeActivity directly, with
        // EXTRA_FROM_SETTINGS set to true.
        requireView().findViewById<LinearLayout>(R.id.llThemeChange).setOnClickListener {
            val i = Intent(activity, PickThemeActivity::class.java)
            i.putExtra("EXTRA_FROM_SETTINGS", true)
            startActivity(i)
        }

        viewModel.openNavigationActivity.observe(viewLifecycleOwner, object : Observer<Boolean> {
            // The Boolean value is ignored, so any emission, true or false, restarts the app flow.
            override fun onChanged(it: Boolean) {

                // Widget refreshes for both receivers are queued before the restart, so they do
                // not depend on this fragment surviving.
                WidgetUpdateWorker.enqueueFor(requireContext(), ServiceWidgetAppReceiver::class.java)
                WidgetUpdateWorker.enqueueFor(requireContext(), WidgetAppReceiver::class.java)
                // NEW_TASK together with CLEAR_TASK drops the current back stack, making
                // MainRouterActivity the only activity in the new task.
                startActivity(
                    Intent(activity, MainRouterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        })

        showAnimation()
    }
    /**
     * Collects all eight rows, including any hidden by the mode observer, and passes them in array
     * order (General first, About last) as the reveal sequence.
     */
    fun showAnimation() {
        val views = arrayOf<View>(requireView().findViewById<LinearLayout>(R.id.llGeneral),requireView().findViewById<LinearLayout>(R.id.llPersonalInfo),
            requireView().findViewById<LinearLayout>(R.id.llNotificationSettings),
            requireView().findViewById<LinearLayout>(R.id.llSecurity),requireView().findViewById<LinearLayout>(R.id.llThemeChange),
            requireView().findViewById<LinearLayout>(R.id.llSupport), requireView().findViewById<LinearLayout>(R.id.llLogout),
            requireView().findViewById<LinearLayout>(R.id.llAbout)
        )


        AnimationTemplateUtils.animateStepByStepVisible(views)
    }
}
