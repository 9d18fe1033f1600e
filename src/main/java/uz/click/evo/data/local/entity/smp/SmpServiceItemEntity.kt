package uz.click.evo.data.local.entity.smp

/**
 * Элемент сетки «Сервисы», привязанный к фиду по feedId.
 */
data class SmpServiceItemEntity(
    val itemId: String,

    val feedId: Long = 1L,
    val position: Int,
    val kind: String,

    val serviceId: Long?,

    val title: String?,
    val iconUrl: String?,

    val imageUrl: String?,

    val badgeText: String?,
    val badgeLevel: String,
    val deeplink: String?,

    // плитка двойной ширины
    val doubleWidth: Boolean,
)
