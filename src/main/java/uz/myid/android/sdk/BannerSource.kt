package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * The wallet banner offered on the transfer history screen, as toWalletState reads it.
 */
sealed interface BannerSource {
    class Wallet(private val premium: Boolean) : BannerSource {
        fun isPremium(): Boolean = premium
    }

    class Payload(private val value: Any?) : BannerSource {
        fun payload(): Any? = value
    }

    data object Empty : BannerSource
}

/** The current wallet banner (written from the transfer history view model's call). */
interface BannersUseCase {
    operator fun invoke(): Flow<BannerSource>
}
