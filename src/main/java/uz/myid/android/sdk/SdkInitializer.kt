/*
 * Builds the SdkHolder2 component, resets the config and optionally the payment cache, and fetches
 * payment data through the held component with a cache in front.
 */
package uz.myid.android.sdk

import android.content.Context

object SdkInitializer {
    fun initPayComponent(appCtx: Context, env: Environment2, cfg: ConfigSettings, theme: SdkTheme) {
        SdkHolder2.getOrCreate(
            appCtx,
            env,
            theme,
            cfg
        )
    }

    fun init(
        onEvent: (PaySdkConfig.Event) -> Unit = ::ignoreEvent,
    ) {
        val env = PaySdkConfig.create(
            onEvent,
        )
        SdkHolder2.clear()
        if (env.shouldResetCache()) {
            PaymentDataCache.clear()
        }
    }

    suspend fun getPaymentInfo(encryptedData: String, linkKey: String): Result<YPayLitePaymentData> {
        // Returns a failed Result rather than throwing when SdkHolder2.sdk is null.
        val getPayComponent = SdkHolder2.sdk
            ?: return Result.failure(IllegalStateException("PayComponent is not initialized"))

        // The cache is keyed only by encryptedData, so a hit returns the stored data without
        // comparing linkKey.
        val cache = PaymentDataCache.get(encryptedData)
        if (cache != null) {
            return Result.success(cache)
        }

        val paymentInfoResult =
            getPayComponent.logger.execute(PaymentInfoRequest(encryptedData, linkKey))
        // mapCatching turns a failed cast of the response to String into a failed Result rather
        // than a thrown exception.
        val yPayLitePaymentData = paymentInfoResult.mapCatching {
            YPayLitePaymentData(
                it as String,
                encryptedData,
                linkKey,
            )
        }
        // Only successes are cached, so a failed fetch is tried again on the next call with the
        // same encryptedData.
        if (yPayLitePaymentData.isSuccess) {
            PaymentDataCache.put(encryptedData, yPayLitePaymentData.getOrThrow())
        }
        return yPayLitePaymentData
    }

    private fun ignoreEvent(event: PaySdkConfig.Event) = Unit
}
