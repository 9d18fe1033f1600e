/*
 * Asks the user whether to switch from the dark theme to the light one. Confirming sets
 * isPickedTheme, saves setting 1 through the view model, restarts NavigatorActivity in a fresh
 * task, applies the night mode and asks both home-screen widget receivers to update. Cancel, a
 * backdrop tap or any other close leaves the flag false. onDestroy reports the outcome to the
 * listener from that flag, so the flag has to be set before the dismissal happens.
 */
package uz.click.evo.ui.evo.dialog

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.dialog_note_change_theme.*
import uz.click.evo.R
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.myid.android.sdk.SettingsPresenter2 as PickThemeViewModel
import uz.click.evo.utils.AnimationTemplateUtils
import uz.click.evo.widgets.receivers.ServiceWidgetAppReceiver as ServiceWidgetApp
import uz.click.evo.widgets.receivers.WidgetAppReceiver as WidgetApp
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

class NoteChangeThemeDialog: DialogFragment() {

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }

    private lateinit var viewModel: PickThemeViewModel

    var listener: Listener? = null

    /**
     * Set only by the confirm button, and read once in onDestroy to choose which listener method
     * to call.
     */
    var isPickedTheme: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On API 21 and up both system bars take the app's background colour; older versions keep
        // the defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor =
                ResourcesCompat.getColor(resources, R.color.colorBackground, null)
            dialog?.window?.navigationBarColor =
                ResourcesCompat.getColor(resources, R.color.colorBackground, null)
        }
        // The theme picker's view model comes from the host's (Hilt) factory.
        viewModel = ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory).get(PickThemeViewModel::class.java)
        return inflater.inflate(R.layout.dialog_note_change_theme, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationTemplateUtils.animateStepByStepVisible(
            arrayOf<View>(llContent),
        )
        btnSuccess.setOnClickListener {
            isPickedTheme = true
            themePicked(1)
        }
        btnCancel.setOnClickListener {
            dismiss()
        }
        // A tap on flContent closes the dialog the same way Cancel does, leaving isPickedTheme
        // false.
        flContent.setOnClickListener {
            dismiss()
        }
    }

    private fun themePicked(mode: Int) {
        viewModel.setIntSetting(mode)
        val intent = Intent(requireContext(), NavigatorActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK drops the current back stack, so the app starts over
        // at NavigatorActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        activity?.finish()
        // Maps the stored mode to a night mode: 0 follows the system, 1 forces light, and 2 or any
        // other value forces dark; the confirm button passes 1.
        when (mode) {
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        // Each broadcast targets one receiver class and carries the ids of all its placed widgets.
        activity?.sendBroadcast(
            getInstanceUpdate(requireContext(), ServiceWidgetApp::class.java)
        )
        activity?.sendBroadcast(
            getInstanceUpdate(requireContext(), WidgetApp::class.java)
        )
    }

    override fun onDestroy() {
        // Any destruction without the confirm tap is reported as staying on the dark theme.
        if (!isPickedTheme)
            listener?.stayDarkTheme() else listener?.pickedWhiteTheme()
        super.onDestroy()
    }

    interface Listener {
        fun stayDarkTheme()
        fun pickedWhiteTheme()
    }
}

// The update broadcast for every placed widget of a family (the widgets are the Glance receivers;
// EvoFragment sends it too).
fun getInstanceUpdate(context: Context, receiver: Class<*>): Intent {
    // ids is empty when no widget of that receiver is placed, and the intent is still built and
    // returned.
    val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, receiver))
    return Intent(context, receiver).apply {
        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    }
}
