package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore

/**
 * The wallet banner of the transfer history (BannersUseCase): the wallet is offered (premium or
 * standard, by the user's premium flag) while the user has no card; otherwise none.
 */
class WalletBannerUseCase(
    private val cardsApi: ApiService5,
    private val userDetailDataStore: UserDetailDataStore,
) : BannersUseCase {
    override fun invoke(): Flow<BannerSource> = flow {
        emit(
            if (cardsApi.getCardsCount() == 0) BannerSource.Wallet(userDetailDataStore.isPremium.first())
            else BannerSource.Empty
        )
    }
}
