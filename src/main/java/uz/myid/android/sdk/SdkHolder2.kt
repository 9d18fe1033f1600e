/*
 * Keeps one component provider, built for an environment, theme and locale. getOrCreate, under the
 * object lock, compares the requested settings with the cached ones by data-class equality. On a
 * mismatch it drops the provider and builds a new one through the factory, recording the settings.
 * clear removes only the provider and keeps the settings, so the next call rebuilds.
 */
package uz.myid.android.sdk

import android.content.Context

internal object SdkHolder2 {
    @Volatile
    var sdk: AppComponentProvider? = null
        private set

    @Volatile
    private var cachedConfig: PayConfiguration? = null

    private data class PayConfiguration(
        val environment: Environment2,
        val theme: SdkTheme,
        val locale: ConfigSettings,
    )

    fun getOrCreate(
        context: Context,
        environment: Environment2,
        theme: SdkTheme,
        locale: ConfigSettings
    ): AppComponentProvider {
        return synchronized(this) {
            val newConfig = PayConfiguration(environment, theme, locale)
            // A first call, with no cached settings, always differs and builds a provider.
            if (cachedConfig != newConfig) {
                sdk = null
                cachedConfig = null
            }
            sdk ?: createSdk(context, environment, theme, locale).also {
                cachedConfig = newConfig
                sdk = it
            }
        }
    }

    fun clear() {
        synchronized(this) {
            sdk = null
        }
    }

    fun createSdk(
        context: Context,
        environment: Environment2,
        theme: SdkTheme,
        locale: ConfigSettings
    ): AppComponentProvider {
        val factory = PaymentComponentModule.createFactory()
        return factory.create(context, environment, theme, locale)
    }
}
