/*
 * Narrows in-app messages for an analytics event: on app startup the given list passes through
 * unchanged, and for any other event the list is ignored and the repository is queried by the
 * event name.
 */
package uz.myid.android.sdk

import cloud.mindbox.mobile_sdk.inapp.domain.models.InApp

internal class OperationalInAppFilter(
    private val repository: InAppRepository
) : InAppFilter {
    override fun filterUnShown(list: List<InApp>, event: AnalyticsEvent) =
        when (event) {
            AnalyticsEvent.AppStartupEvent -> list
            else -> repository.getUnShownOperationalInAppsByOperation(event.name)
        }

    override fun filterOperational(list: List<InApp>, event: AnalyticsEvent) =
        when (event) {
            is AnalyticsEvent.AppStartupEvent -> list
            else -> repository.getOperationalInAppsByOperation(event.name)
        }

    /**
     * Keeps the order of list; ids only serves as a membership test, so duplicates in it change
     * nothing.
     */
    override fun filterByIds(list: List<InApp>, ids: Collection<String>): List<InApp> {
        return list.filter { ids.contains(it.id) }
    }

}
