/*
 * Turns one SmpTopics API response into the SmpTopics2 screen model by running separate mapping
 * steps on the same input and handing item-level work to the four injected mappers. Automatic and
 * manual payments are merged into one list, with manual payments numbered after the automatic
 * ones. Service-unavailable cards derived from the states take the place of the regular blocks for
 * their service. Optional sections come out as null when the response has nothing usable for them.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.smp.SmpStates

import androidx.compose.foundation.lazy.items

class DashboardMapper(
    private val importantMapper: HistoryItemMapper,
    private val autoBlockMapper: ApiModelMapper,
    private val homeBlockMapper: ApiModelMapper2,
    private val unavailableApiToDtoMapper: ErrorCardsMapper,
) : Function1<SmpTopics, SmpTopics2> {
    override fun invoke(apiModel: SmpTopics): SmpTopics2 {
        val autopayments = apiModel.autopayments.map { mapAutopayment(it) }
        // Manual payments are numbered after the automatic ones. With 3 autopayments and 2
        // payments, the manual ones get sortOrder 3 and 4, while automatic ones keep their own
        // order, or 0 if it is missing.
        val manualPayments = apiModel.payments.mapIndexed { index, dto ->
            mapPayment(dto, autopayments.size + index)
        }

        return SmpTopics2(
            important = mapImportant(apiModel),
            blocks = buildBlocks(apiModel),
            autopayments = autopayments + manualPayments,
            autopaymentSection = mapAutopaymentSection(apiModel),
            recommendations = mapRecommendations(apiModel.recommendations),
        )
    }

    private fun mapImportant(apiModel: SmpTopics): List<SmpImportantItemDto> {
        // Grouped important items take precedence, and each is mapped together with its group. The
        // flat important list is used only when there are no groups.
        return if (apiModel.importantGroups.isNotEmpty()) {
            apiModel.importantGroups.flatMap { group ->
                group.items.map { importantMapper.invoke(it, group) }
            }
        } else {
            apiModel.important.map { importantMapper.invoke(it) }
        }
    }

    private fun buildBlocks(apiModel: SmpTopics): List<VehicleCard> {
        // A missing counter gives an empty summary instead of null.
        val autoSummary = apiModel.counters?.myAuto?.attentionSummary ?: ""
        val homeSummary = apiModel.counters?.myHome?.attentionSummary ?: ""

        // Blocks whose type is neither myauto nor myhome are dropped, and so are blocks that their
        // mapper turns into null.
        val blocks = apiModel.blocks.mapNotNull { block ->
            mapBlock(
                apiModel = block,
                states = apiModel.states,
                autoSummary = autoSummary,
                homeSummary = homeSummary,
            )
        }

        // The mapped blocks are returned unchanged when states are absent or the error mapper
        // returns null or an empty list. Otherwise the cards are keyed by service, and a later
        // card wins when two share a service.
        val unavailable = unavailableApiToDtoMapper.invoke(apiModel.states ?: return blocks)
            ?.takeIf { it.isNotEmpty() }
            ?.associateBy { it.service }
            ?: return blocks

        // An unavailable-service card replaces the regular blocks of that service
        val base = blocks
        // If an unavailable AUTO card exists, it alone stands for the auto service; otherwise
        // every AutoCard from the blocks is kept. Home cards below follow the same rule.
        val autoCards: List<VehicleCard> = (
            unavailable[ServiceType2.AUTO]?.let { listOf(it) } ?: base.filterIsInstance<VehicleCard.AutoCard>()
            )

        val homeCards: List<VehicleCard> =
            unavailable[ServiceType2.HOME]?.let { listOf(it) } ?: base.filterIsInstance<VehicleCard.HomeCard>()

        // On this path, auto cards always come before home cards, and only AutoCard and HomeCard
        // entries from the blocks are kept.
        return autoCards + homeCards
    }

    /**
     * Maps an automatic payment. A missing order becomes 0, the edit deeplink becomes the card's
     * deeplink, and the mode is always AUTO.
     */
    private fun mapAutopayment(apiModel: AutopaymentItem): Autopayment {
        return Autopayment(
            id = apiModel.id,
            title = apiModel.title,
            amount = apiModel.amount,
            icon = apiModel.icon,
            serviceId = apiModel.serviceId,
            account = apiModel.account,
            schedule = apiModel.schedule,
            nextPaymentDate = apiModel.nextPaymentDate,
            status = PaymentStatus2.fromApi(apiModel.status),
            statusText = apiModel.statusText,
            deeplink = apiModel.editDeeplink,
            sortOrder = apiModel.order ?: 0,
            mode = ConfirmationMode.AUTO,
            notificationSettingsDeeplink = apiModel.notificationSettingsDeeplink,
        )
    }

    /**
     * Maps a manual payment with mode REGULAR and no serviceId or account. An id of "42" becomes
     * 42, while a null id or a non-numeric one such as "abc" becomes 0.
     */
    private fun mapPayment(apiModel: SmpPaymentItem, order: Int): Autopayment {
        return Autopayment(
            id = apiModel.id?.toLongOrNull() ?: 0,
            title = apiModel.title,
            amount = apiModel.amount,
            icon = apiModel.icon,
            serviceId = null,
            account = null,
            schedule = apiModel.schedule,
            nextPaymentDate = apiModel.nextPaymentDate,
            status = PaymentStatus2.fromApi(apiModel.status),
            statusText = apiModel.statusText,
            deeplink = apiModel.deeplink,
            sortOrder = order,
            mode = ConfirmationMode.REGULAR,
            addAutopaymentDeeplink = apiModel.addAutopaymentDeeplink,
            subscribeDeeplink = apiModel.subscribeDeeplink,
            notificationSettingsDeeplink = apiModel.notificationSettingsDeeplink,
            source = ServiceCategory4.fromApi(apiModel.source),
            emptyState = apiModel.emptyState,
            showSubscribe = apiModel.showSubscribe,
            subscribeLabel = apiModel.subscribeLabel,
        )
    }

    private fun mapAutopaymentSection(apiModel: SmpTopics): AutopaymentSection? {
        val state = apiModel.states?.autopayments
        // The section is left out only when there is no state, title, badge, add deeplink or
        // autopayment. Any single one of these is enough to build it.
        if (
            state == null &&
            apiModel.paymentsTitle == null &&
            apiModel.paymentsBadge == null &&
            apiModel.autopaymentsAddDeeplink == null &&
            apiModel.autopayments.isEmpty()
        ) {
            return null
        }
        // Without a state, isError is false and isEmpty falls back to whether the autopayment list
        // is empty.
        return AutopaymentSection(
            title = apiModel.paymentsTitle,
            badge = apiModel.paymentsBadge,
            addDeeplink = apiModel.autopaymentsAddDeeplink,
            isError = state?.isError == true,
            isEmpty = state?.isEmpty ?: apiModel.autopayments.isEmpty(),
            emptyTitle = state?.emptyTitle,
            emptySubtitle = state?.emptySubtitle,
            subscribeDeeplink = apiModel.subscribeDeeplink,
            notificationSettingsDeeplink = apiModel.notificationSettingsDeeplink,
        )
    }

    private fun mapBlock(
        apiModel: SmpBlock,
        states: SmpStates?,
        autoSummary: String?,
        homeSummary: String?
    ): VehicleCard? {
        // Blocks are routed by their type string, and each mapper receives its service's part of
        // the states and its summary.
        return when (apiModel.type) {
            TYPE_AUTO -> autoBlockMapper.invoke(apiModel, states?.myAuto, autoSummary)
            TYPE_HOME -> homeBlockMapper.invoke(apiModel, states?.myHome, homeSummary)
            else -> null
        }
    }

    private fun mapRecommendations(apiModel: Recommendations?): RecommendationsDto? {
        // A missing or blank title drops the whole recommendations section.
        val title = apiModel?.title?.takeIf { it.isNotBlank() } ?: return null
        val items = apiModel.items.mapNotNull(::mapRecommendationItem)
        // The section is also dropped when no item survives filtering, so a title never appears
        // without items.
        return if (items.isEmpty()) null else RecommendationsDto(title = title, items = items)
    }

    private fun mapRecommendationItem(apiModel: RecommendationItem): RecommendationItemDto? {
        // An item needs a non-blank deeplink and title. Other missing text fields become empty
        // strings.
        val deeplink = apiModel.deeplink?.takeIf { it.isNotBlank() } ?: return null
        val title = apiModel.title.takeIf { it.isNotBlank() } ?: return null
        return RecommendationItemDto(
            type = apiModel.type.orEmpty(),
            icon = apiModel.icon.orEmpty(),
            title = title,
            subtitle = apiModel.subtitle.orEmpty(),
            buttonLabel = apiModel.buttonLabel.orEmpty(),
            deeplink = deeplink,
        )
    }


    private companion object {
        const val TYPE_AUTO = "myauto"
        const val TYPE_HOME = "myhome"
    }
}
