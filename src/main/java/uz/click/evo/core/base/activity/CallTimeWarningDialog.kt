/*
 * Shows a full-screen warning dialog that cannot be cancelled and uses its own theme; before the
 * layout is inflated, it sets the window's bar colours, status bar icon style and size, plus dim
 * and blur on API 31 and later.
 */
package uz.click.evo.core.base.activity

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import uz.myid.android.sdk.R
import uz.myid.android.sdk.ThemeUtils
import uz.myid.android.sdk.InsetsUtils

class CallTimeWarningDialog: DialogFragment() {
    override fun getTheme(): Int {
        return R.style.CallTimeWarningTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this false, neither back nor a touch outside closes the dialog, so it must be
        // dismissed from code.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        applyWindowStyle(dialog)
        return layoutInflater.inflate(R.layout.dialog_call_time_warning, container, false).apply {
            // System bar insets are applied to the root only on API 34 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                InsetsUtils.applySystemBarInsets(this)
            }
        }
    }

    private fun applyWindowStyle(dialog: Dialog?) {
        dialog?.window?.apply {
            statusBarColor = context.getColor(R.color.base_bg)
            navigationBarColor = context.getColor(R.color.white)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            val isNightTheme = context?.let { ThemeUtils.isNightMode(it.resources) } ?: false
            // Night mode replaces the flags with LAYOUT_STABLE, which clears the light status bar
            // flag so icons draw light on dark.
            if(isNightTheme) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // setBackgroundBlurRadius exists only from API 31, so both dim and blur are skipped
            // below it.
            if (android.os.Build.VERSION.SDK_INT >=  android.os.Build.VERSION_CODES.S) {
                setDimAmount(0.1f)
                setBackgroundBlurRadius(50)
            }
        }
    }

    companion object
}
