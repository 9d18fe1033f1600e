package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList

/**
 * subscription.list.v2's answer as the subscriptions screen shows it: the regular payments row
 * (title and link), the sections in the server's order (a row's id is its position in the section,
 * its badge the row's status), and the status.
 */
object SubscriptionMapper2 {

    fun toDomain(response: SubscriptionsOverviewResponse): SubscriptionsUiState = SubscriptionsUiState(
        isLoading = false,
        isError = false,
        regularPaymentsTitle = response.mainTitle,
        regularPaymentsUrl = response.link,
        sections = response.sections.map { section ->
            SubscriptionSectionData(
                id = section.key,
                title = section.title,
                items = section.items.mapIndexed { index, item ->
                    SubscriptionItemUiState(
                        id = index.toString(),
                        title = item.title,
                        description = item.subtitle,
                        iconUrl = item.logo,
                        url = item.url,
                        badge = item.status?.let { SubscriptionBadgeUiState(it.title, it.textColor, it.backgroundColor) },
                        additional = item.additional.map { SubscriptionFeature(it.title, it.value) }.toPersistentList(),
                        action = item.action,
                    )
                }.toPersistentList(),
                category = section.key,
            )
        }.toPersistentList(),
        subscriptionStatus = response.subscriptionStatus.let {
            SubscriptionStatus2(it.hasSubscription, it.hasMonitoring, it.type, it.status)
        },
    )
}
