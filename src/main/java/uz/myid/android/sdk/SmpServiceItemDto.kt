package uz.myid.android.sdk

/**
 * SMP servis elementi.
 *
 * @property id element identifikatori.
 * @property kind element turi.
 * @property serviceId servis identifikatori, agar bor bo'lsa.
 * @property title sarlavha, agar bor bo'lsa.
 * @property iconUrl ikonka URL manzili, agar bor bo'lsa.
 * @property imageUrl tasvir URL manzili, agar bor bo'lsa.
 * @property badgeText yorliq matni, agar bor bo'lsa.
 * @property badgeLevel [badgeText] darajasi.
 * @property deeplink deeplink, agar bor bo'lsa.
 * @property doubleWidth element ikki baravar kenglikda ko'rsatiladimi.
 */
internal data class SmpServiceItemDto(
    val id: String,
    val kind: BannerKind,
    val serviceId: Long?,
    val title: String?,
    val iconUrl: String?,
    val imageUrl: String?,
    val badgeText: String?,
    val badgeLevel: Severity,
    val deeplink: String?,
    val doubleWidth: Boolean
)
