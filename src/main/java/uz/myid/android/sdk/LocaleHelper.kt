package uz.myid.android.sdk

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import com.google.android.gms.security.ProviderInstaller

/** Process-wide setup the application runs in onCreate. */
class LocaleHelper private constructor() {

    /** Updates the security provider where Play services can; a failure leaves the platform one. */
    fun installSecurityProvider(context: Context) {
        runCatching { ProviderInstaller.installIfNeeded(context) }
    }

    /** Hands the process lifecycle to the background handler, which starts and stops its lock timers. */
    fun setupProcessLocaleHandler(lifecycle: Lifecycle, backgroundObserver: DefaultLifecycleObserver) {
        lifecycle.addObserver(backgroundObserver)
    }

    companion object {
        @JvmStatic
        val instance = LocaleHelper()
    }
}
