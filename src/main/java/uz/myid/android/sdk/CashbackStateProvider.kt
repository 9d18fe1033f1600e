/*
 * Turns four observed sources (cashback promos, cards, a feature flag and whether the promo was
 * seen) into one banner state. The state is recomputed whenever any source emits, once all four
 * have emitted. A promo with a positive percent is required, and the user's cashback cards then
 * choose between an enabled banner, an account banner or hidden.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.isActive

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.json.JSONObject

class CashbackStateProvider(
    private val promoRepository: PromoPreferences,
    private val featureFlags: SettingsStore,
    private val cardRepository: CardRepository,
    private val cashbackRepository: CashbackRepository
) : ObserveCashbackState {
    override fun invoke(): Flow<BannerSource> {
        return combine(
            cashbackRepository.observeCashbacks(),
            cardRepository.getRepository(),
            featureFlags.observeFeatureEnabled(),
            promoRepository.observeHasSeenPromo()
        ) { promos, cards, featureEnabled, hasSeenPromo ->
            val promo = promos.firstOrNull { it.type == PushCategory.CASHBACK_NOTIFY && it.status == 1 }
            // Null or empty data counts as 0.0, as does a JSON object without percent; non-empty
            // data that is not a JSON object makes JSONObject throw.
            val percent = promo?.data?.takeIf { it.isNotEmpty() }
                ?.let { JSONObject(it).optDouble("percent", 0.0) }
                ?: 0.0
            if (percent <= 0.0) {
                return@combine BannerSource.Hidden
            }
            val cashbackCards = cards.filter { it.cardType == CardTypes.cashbackType() }
            val noCashbackCards = cashbackCards.isEmpty()
            val firstCashbackCard = cashbackCards.firstOrNull()
            val isFirstCashbackCardActive = firstCashbackCard?.isActive ?: false
            // Example: percent 5, no cashback cards, promo seen and flag null gives
            // Enabled(false); an active first cashback card, or no cards with the promo unseen,
            // gives Hidden.
            when {
                noCashbackCards && hasSeenPromo -> BannerSource.Enabled(featureEnabled == true)
                !noCashbackCards && !isFirstCashbackCardActive -> firstCashbackCard
                    ?.accountId
                    ?.let(BannerSource::Account)
                    ?: BannerSource.Hidden

                else -> BannerSource.Hidden
            }
        }
    }
}
