/*
 * Describes one menu service in a given language, linked to a category by categoryId, with a badge
 * whose variant decides the label background.
 */
package uz.click.evo.data.local.entity.menuV2

import uz.myid.android.sdk.OfferType

data class MenuServiceV2Entity(
    val localId: Long = 0,
    val lang: String,
    val categoryId: String,
    val id: String,
    val url: String,
    val identificationRequired: Boolean,
    val isAntiFraudCheck: Boolean,
    val analyticsVariable: String?,
    val isMaintenance: Boolean,
    val title: String,
    val description: String,
    val icon: String,
    val badgeText: String,
    val badgeVariant: String,
    val type: OfferType,
    val authFree: Boolean,
    val notificationCount: Int,
    val rating: Double = 0.0,
) {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy ignore it,
     * and it starts false.
     */
    var showOnlyOnline: Boolean = false

    // The "default" badge variant means no label background
    val labelBackground: String?
        get() = badgeVariant.takeIf { it != "default" }
}
