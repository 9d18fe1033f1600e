package uz.myid.android.sdk

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.security.ProviderInstaller
import kotlinx.coroutines.flow.MutableStateFlow

/** Process-wide setup the application runs in onCreate. */
class LocaleHelper private constructor() {

    /** Updates the security provider where Play services can; a failure leaves the platform one. */
    fun installSecurityProvider(context: Context) {
        runCatching { ProviderInstaller.installIfNeeded(context) }
    }

    /** Marks the app as in the background while the process lifecycle is stopped. */
    fun setupProcessLocaleHandler(lifecycle: Lifecycle, inBackground: MutableStateFlow<Boolean>) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                inBackground.value = false
            }

            override fun onStop(owner: LifecycleOwner) {
                inBackground.value = true
            }
        })
    }

    companion object {
        @JvmStatic
        val instance = LocaleHelper()
    }
}
